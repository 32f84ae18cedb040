package widgets

import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The apps an article can be shared to directly, by package. */
enum class ShareTarget(val label: String, val packageName: String) {
    FACEBOOK("Facebook", "com.facebook.katana"),
    X("X", "com.twitter.android"),
    WHATSAPP("WhatsApp", "com.whatsapp"),
}

@Composable
fun ShareButton(target: ShareTarget, onShare: (ShareTarget) -> Unit) {
    OutlinedButton(onClick = { onShare(target) }) { Text(target.label) }
}
