package com.pritefen.mijnomgeving

import androidx.fragment.app.Fragment
import app.auth.SessionStore
import javax.inject.Inject

class MijnOmgevingFragment : Fragment() {
    @Inject
    lateinit var profileManager: SessionStore
}
