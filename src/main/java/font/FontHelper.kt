package font

import android.content.Context
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** The app's fonts by name: "Hind-Bold" is the font resource hind_bold. */
object FontHelper {
    /** The named font, or null (the default font) where the app has no font of that name. */
    fun fontFamily(context: Context, name: String): FontFamily? {
        val resource = name.lowercase().replace(Regex("[^a-z0-9]+"), "_")
        val id = context.resources.getIdentifier(resource, "font", context.packageName)
        return if (id == 0) null else FontFamily(Font(id))
    }
}
