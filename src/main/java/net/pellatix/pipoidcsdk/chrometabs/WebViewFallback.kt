package net.pellatix.pipoidcsdk.chrometabs

import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import androidx.compose.ui.graphics.Color

/**
 * Renders a screen to instantiate a sign-in flow for an openId configuration
 *
 * @param activity The [AppCompatActivity] that is used as base
 * @param webView The prepared [WebView]
 * @param appearance The [Appearance] you want the sdk to be in.
 * @param colorRes the color you want to use as a background of the scaffolding of the webview.
 *
 * @ignore
 */
@Composable
fun WebViewFallbackLogin(
    activity: AppCompatActivity,
    webView: WebView,
    appearance: Appearance,
    @ColorRes colorRes: Int
) {
    // The logo and close-icon tint follow the appearance, with dark variants only for
    // Appearance.DARK. The bar background comes from colorRes.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Image(
                        painter = painterResource(
                            if (appearance == Appearance.DARK) R.drawable.dpg_media_account_logo_dark
                            else R.drawable.dpg_media_account_logo
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 4.dp, end = 32.dp, bottom = 4.dp)
                            .fillMaxWidth()
                    )
                },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable {
                                // Closing the screen counts as a cancelled login
                                PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
                                // The cancellation is reported before the activity finishes, so
                                // the result is delivered while the activity still exists, and
                                // closing the screen never ends without a LoginResult.
                                activity.finish()
                            },
                        tint = if (appearance == Appearance.DARK) Color.White else Color.Black
                    )
                },
                backgroundColor = colorResource(id = colorRes),
                elevation = 2.dp
            )
        },
        content = {
            WebViewFlow(webView = webView, paddingTop = it.calculateTopPadding())
        }
    )
}

/**
 * paddingTop comes from the Scaffold's content padding and offsets the page by that amount.
 */
@Composable
private fun WebViewFlow(
    webView: WebView,
    paddingTop: Dp
) {
    // The factory returns the passed-in WebView instead of creating one, so whatever loading and
    // setup the caller did on it carries over. Compose calls the factory only when this node is
    // first created.
    AndroidView(
        factory = { webView },
        modifier = Modifier
            .padding(
                top = paddingTop
            )
            .fillMaxWidth()
    )
}
