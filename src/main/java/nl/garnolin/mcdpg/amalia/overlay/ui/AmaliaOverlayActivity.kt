/*
 * Hosts a fragment, named by class in the launch intent, inside a container built in code, and
 * narrows the window for the centred style. createIntent puts the fragment class name and style
 * into extras that onCreate reads back.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle

/** Shows one of the SDK's screens (a fragment) over the app. */
class AmaliaOverlayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
        if (intent.getSerializableExtra(EXTRA_STYLE) == AmaliaOverlayStyle.Centered) {
            // Centered makes the window 60% of the display width at full height, e.g. 960 px on a
            // 1600 px wide display.
            window.setLayout((resources.displayMetrics.widthPixels * 0.6f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commit()
        }
    }

    companion object {
        private const val CONTAINER_ID = 0x0a0a0a
        private const val EXTRA_FRAGMENT = "amalia_overlay_fragment"
        private const val EXTRA_STYLE = "amalia_overlay_style"

        /**
         * NEW_TASK lets a non-activity context, such as the application, start this activity.
         */
        fun createIntent(context: Context, fragmentClass: Class<out Fragment>, style: AmaliaOverlayStyle): Intent =
            Intent(context, AmaliaOverlayActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragmentClass.name)
                .putExtra(EXTRA_STYLE, style)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
