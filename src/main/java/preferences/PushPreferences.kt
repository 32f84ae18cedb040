package preferences

import android.content.Context
import android.content.SharedPreferences

/** The push settings kept on the device. */
object PushPreferences {
    fun preferences(context: Context): SharedPreferences = context.getSharedPreferences("push", Context.MODE_PRIVATE)
}
