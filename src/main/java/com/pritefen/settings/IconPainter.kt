package com.pritefen.settings

import android.content.Context
import androidx.fragment.app.Fragment
import com.pellatix.temptationsdk.Temptation

/** Base of AppInfoFragment: gives it its members when it is attached. */
open class IconPainter : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this is AppInfoFragment) temptation = Temptation(context)
    }
}
