// PENDING PLACEHOLDER: stands for com/pritefen/settings/AppInfoFragment.kt (settings) until that
// file compiles; delete this file when it is brought into the build.
package com.pritefen.settings

import androidx.fragment.app.Fragment
import com.pellatix.temptationsdk.Temptation
import javax.inject.Inject

class AppInfoFragment : Fragment() {
    @Inject
    lateinit var temptation: Temptation
}
