package com.pritefen.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class SettingsActivity : AppCompatActivity()

class SettingsFragment : Fragment()
