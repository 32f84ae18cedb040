package icons

import ad.resources.R

/** The bundled icons of a video ad's mute button. */
object PlayIconResources {
    val muted = R.drawable.baseline_volume_off_24
    val unmuted = R.drawable.baseline_volume_up_24
}
