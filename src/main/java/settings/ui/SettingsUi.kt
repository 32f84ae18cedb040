/*
 * Provides the building blocks of the settings screens in Compose: clickable rows with a divider,
 * titled groups, description text, a screen of app and device identifiers, an embedded web page
 * and the terms of use rendered from HTML. It also maps the settings screens other screens open to
 * their destinations and the argument name each takes.
 */
package settings.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.premium.HtmlText
import app.premium.TextStyle
import com.pritefen.R

/** A settings row that opens something. */
@Composable
fun navigationItem(text: String, onClick: () -> Unit) {
    // Padding comes after clickable, so it lies inside the touch area and the whole full-width row
    // responds to taps.
    Text(text = text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 15.dp))
    HorizontalDivider()
}

/** The settings screens that other screens open, each a destination of nav_settings with its one argument. */
enum class SettingsRoute(val destination: Int, val argument: String) {
    /**
     * Both notification overviews take a title argument; the tag namespace screen takes a
     * namespace id instead.
     */
    NOTIFICATIONS(R.id.pushOverviewFragment, "title"),
    NOTIFICATIONS_NEWS(R.id.pushChannelsListFragment, "title"),
    NOTIFICATIONS_TAG_NAMESPACE(R.id.pushTagDetailsFragment, "namespaceId"),
}

/** A titled group of settings rows. */
@Composable
fun preferenceGroup(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The 10dp top padding separates consecutive groups.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
        Text(text = title, modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        // The content runs in this Column's scope, so its rows stack under the title.
        content()
    }
}

/**
 * Explanatory text under a setting, with 20dp padding on every side.
 */
@Composable
fun settingsDescription(text: String) {
    Text(text = text, modifier = Modifier.padding(20.dp), style = MaterialTheme.typography.bodyMedium)
}

/**
 * Shows each app and device identifier as a label above its value, in one group titled with the
 * app name.
 */
@Composable
fun AppInfoScreen(
    appName: String,
    version: String,
    pushToken: String,
    deviceIdentifier: String,
    subId: String,
    deviceModel: String,
    osVersion: String,
    temptationId: String,
) {
    // The column scrolls, so every row stays reachable on short screens.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        preferenceGroup(appName) {
            // Each label resource is paired with its value here, so adding a field takes one pair
            // and one parameter.
            listOf(
                R.string.app_info_version to version,
                R.string.app_info_push_token to pushToken,
                R.string.app_info_device_identifier to deviceIdentifier,
                R.string.app_info_sub_id to subId,
                R.string.app_info_device_model to deviceModel,
                R.string.app_info_os_version to osVersion,
                R.string.app_info_temptation_id to temptationId,
            ).forEach { (label, value) ->
                Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
                    Text(text = stringResource(label), style = MaterialTheme.typography.labelMedium)
                    Text(text = value)
                }
            }
        }
    }
}

/** A web page inside the app. */
@Composable
fun WebPage(url: String) {
    // The factory runs only when the view is first created, so a later change of url does not
    // reload the page.
    AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
        WebView(context).apply {
            // A plain WebViewClient keeps tapped links loading inside this WebView instead of
            // handing them to a browser.
            webViewClient = WebViewClient()
            loadUrl(url)
        }
    })
}

/** The terms of use through the app's HTML text; a tapped link opens in the browser. */
@Composable
fun TermOfUseContent(html: String) {
    // Read during composition because the link callback runs later, outside it.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp)) {
        // Each tapped link opens as a view intent started from the composition's context.
        HtmlText(html, TextStyle.DefaultTextStyle) { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }
}
