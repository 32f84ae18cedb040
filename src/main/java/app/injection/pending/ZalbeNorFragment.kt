// PENDING PLACEHOLDER: stands for com/pritefen/settings/dynamic/view/ZalbeNorFragment.kt (settings)
// until that file compiles; delete this file when it is brought into the build.
package com.pritefen.settings.dynamic.view

import androidx.fragment.app.Fragment
import app.auth.SessionStore

class ZalbeNorFragment : Fragment() {
    lateinit var logoutUseCase: SessionStore
}
