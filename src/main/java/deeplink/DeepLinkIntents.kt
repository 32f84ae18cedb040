package deeplink

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.pritefen.MainActivity
import com.pritefen.deeplink.PushPayload

/** The intent that a push's tap starts: MainActivity with the push's deep link as its data. */
object DeepLinkIntents {
    fun create(data: PushPayload, context: Context): Intent =
        Intent(context, MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .setData(data.deeplink?.toUri())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
}
