/*
 * Declares c_2, a ViewModel that only holds a preference store and a Context as public properties.
 */
package Lb

import androidx.lifecycle.ViewModel
import android.content.Context
import app.preferences.PreferenceStore

class c_2(val preferenceStore: PreferenceStore, val context: Context) : ViewModel()
