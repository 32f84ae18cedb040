/*
 * Settings for the common Compose module hold no values; the builder just returns a new empty
 * instance.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaCommonComposeSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build() = AmaliaCommonComposeSettings()
    }
}
