package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.ColorRes
import androidx.annotation.FontRes

/** A colour the host hands a module's settings. */
sealed interface AmaliaModuleSettingsColor {
    data class Resource(@ColorRes val id: Int) : AmaliaModuleSettingsColor
}

/** A font the host hands a module's settings: one file (of a weight) or a family of them. */
sealed interface AmaliaModuleSettingsFont {
    data class Resource(@FontRes val id: Int, val weight: Int = 400) : AmaliaModuleSettingsFont

    data class Family(val fonts: List<Resource>) : AmaliaModuleSettingsFont
}
