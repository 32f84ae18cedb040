/*
 * Settings for the player core module; there are no options, so its builder makes an empty
 * instance.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaPlayerModernCoreSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build() = AmaliaPlayerModernCoreSettings()
    }
}
