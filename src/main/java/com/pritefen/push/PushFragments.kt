package com.pritefen.push

import androidx.fragment.app.Fragment

class PushChannelsListFragment : Fragment()

class PushTagDetailsFragment : Fragment()
