package com.pritefen.settings

import android.content.Intent
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.network.RetrofitFactory
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.content.MenuRoutes

/** The terms of use show the server's HTML through the app's HTML text, and a tapped link opens. */
// Native graphics: the link is found by where the text lays out.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TermsOfUseTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            System.setProperty(RetrofitFactory.BASE_URL_SETTING, MenuRoutes.baseUrl)
        }
    }

    // The terms are fetched in an effect that returns from the IO dispatcher: a standard test dispatcher brings it back
    // to the main thread (the default unconfined one goes on on the IO thread, and can compose there).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createAndroidComposeRule<SettingsActivity>(effectContext = StandardTestDispatcher())

    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    private fun termsView(): TextView? =
        compose.activity.window.decorView.textViews().firstOrNull { it.text.contains("akkoord met deze voorwaarden") }

    @Test
    fun showsTheHtmlAndOpensItsLink() {
        compose.onNodeWithText("Gebruiksvoorwaarden").performClick()
        compose.waitUntil(10_000) { termsView()?.layout != null }
        val view = termsView()!!
        val text = view.text as Spanned
        assertTrue(text.contains("Gebruiksvoorwaarden") && !text.contains("<h1>"))

        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        val offset = text.getSpanStart(link) + 2
        val line = view.layout.getLineForOffset(offset)
        val x = view.layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft
        val y = (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        val now = SystemClock.uptimeMillis()
        compose.runOnUiThread {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        }
        val opened = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://news.example/privacy", opened.dataString)
    }
}
