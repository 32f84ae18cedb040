package com.pritefen.supermenu

import androidx.fragment.app.Fragment

class SuperMenuFragment : Fragment()
