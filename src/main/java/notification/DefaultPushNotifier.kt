/*
 * Shows a push payload as a system notification, but only when its shouldShow flag is true.
 * buildAndShow sets up the channel on Android O and later, builds a deep-link PendingIntent and
 * tries to download the payload image. With an image it posts a notification with custom collapsed
 * and expanded layouts. Without one it posts a plain big-text notification. Both paths use the
 * body's hash code as the request code and the notification ID, so payloads with the same body
 * replace one another.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.pritefen.R
import com.pritefen.deeplink.PushPayload
import com.pritefen.extension.isTrue
import deeplink.DeepLinkIntents
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class DefaultPushNotifier : PushNotifier {

    /**
     * Sets up the channel with lights, the accent colour, vibration and the given sound. Calling
     * this again with the same ID does not add a second channel.
     */
    private fun createNotificationChannel(context: Context, uri: Uri) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel =
            NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.lightColor = ContextCompat.getColor(context, R.color.accent)
        channel.enableVibration(true)
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        channel.setSound(uri, audioAttributes)
        // The pattern alternates off and on durations: no delay, then 750 ms of vibration.
        channel.vibrationPattern = longArrayOf(0, 750)
        notificationManager.createNotificationChannel(channel)
    }

    private fun buildAndShow(context: Context, data: PushPayload) {
        val uri = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${R.raw.notification}".toUri()

        // Channels exist only from API 26. Older versions take the sound from the builder's
        // setSound instead.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, uri)
        }
        // A missing body becomes empty, so all body-less payloads share one request code and one
        // notification ID.
        val body = data.body ?: ""
        val intent: Intent = DeepLinkIntents.create(data, context)
        // When the body repeats, FLAG_UPDATE_CURRENT rewrites the earlier PendingIntent's extras
        // and notify replaces the earlier notification.
        val requestCode = body.hashCode()
        val pendingIntent =
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The image download blocks the calling thread, so buildAndShow must run off the main
        // thread.
        val bitmap = loadBitmap(data.imageUrl, context)
        // Short-circuits, so the custom layouts are tried only when a bitmap was loaded.
        val customContentShown =
            bitmap != null && buildCustomContentAndShow(body, bitmap, context, pendingIntent, uri, data.title, requestCode)

        if (!customContentShown) {
            val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSound(uri)
                .setSmallIcon(R.drawable.ic_stat_kubus)
                .setContentTitle(data.title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            builder.setColor(ContextCompat.getColor(context, R.color.app_color))
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
            val notification = builder.build()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.notify(requestCode, notification)
        }
    }

    /**
     * Returns null for a null or empty URL and for any load error, which is logged. Either way the
     * caller falls back to the plain notification.
     */
    private fun loadBitmap(imgUrl: String?, context: Context): Bitmap? {
        if (imgUrl.isNullOrEmpty()) {
            return null
        }
        try {
            return Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .submit()
                .get()
        } catch (ex: Exception) {
            Log.e("Push_notification", "push image attachment processing failed", ex)
            return null
        }
    }

    private fun buildCustomContentAndShow(
        body: String,
        bitmap: Bitmap,
        context: Context,
        pendingIntent: PendingIntent,
        uri: Uri,
        title: String?,
        requestCode: Int
    ): Boolean {
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSound(uri)
            .setSmallIcon(R.drawable.ic_stat_kubus)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // The local device time when the notification is built, as 24-hour HH:mm, shown in the
        // layouts' own time views.
        val currentTimeAsString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        val customContent = RemoteViews(context.packageName, R.layout.kubus_notification_layout)

        customContent.setTextViewText(R.id.text, body)
        customContent.setImageViewBitmap(R.id.image, bitmap)

        // Before Android 12 the collapsed view also shows the title and time. From S on, the
        // system wraps custom views in its own header, and these views are left unset.
        if (SDK_INT < Build.VERSION_CODES.S) {
            customContent.setTextViewText(R.id.title, title)
            customContent.setTextViewText(R.id.time, currentTimeAsString)
        }

        val customBigContent = RemoteViews(context.packageName, R.layout.big_kubus_notification_layout)
        customBigContent.setTextViewText(R.id.title, title)
        // Hide title if there isn't one
        if (title.isNullOrBlank()) {
            customBigContent.setViewVisibility(R.id.title, View.GONE)
        }
        customBigContent.setTextViewText(R.id.text, body)
        customBigContent.setImageViewBitmap(R.id.image, bitmap)
        customBigContent.setTextViewText(R.id.time, currentTimeAsString)

        builder.setCustomContentView(customContent)
        builder.setCustomBigContentView(customBigContent)
        val notification = builder.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(requestCode, notification)

        // Returns true once the notification is posted. The Boolean only feeds the short-circuit
        // in buildAndShow.
        return true
    }

    override fun showNotification(context: Context, data: PushPayload) {
        // Nothing is posted unless shouldShow is true.
        if (data.shouldShow.isTrue()) {
            buildAndShow(context, data)
        }
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "kubus_channel_id"
        private const val CHANNEL_NAME = "Kubus Channel"
    }
}
