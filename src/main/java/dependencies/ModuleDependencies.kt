package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule

/** Modules that the common compose and audio queue modules need registered beside them. */
object ModuleDependencies {
    fun requiredModules(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    fun required(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaPlayerModernAudioModule::class)
}

/** Modules that the modern player modules need registered beside them. */
object RequiredDependencies {
    fun modules(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    fun audio(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaPlayerModernCoreModule::class)
}

/** Modules that the video destination's UI needs registered beside it. */
object Dependencies {
    fun modules(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaDestinationVideoDataModule::class, AmaliaDestinationCommonUiModule::class)
}

/** Modules that the destination modules need registered beside them. */
object CommonModuleDependencies {
    fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()
}
