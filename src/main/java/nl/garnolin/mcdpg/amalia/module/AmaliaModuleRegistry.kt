package nl.garnolin.mcdpg.amalia.module

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/** The SDK's registered modules, by their type. */
class AmaliaModuleRegistry(private val modules: List<AmaliaModule<*>>) {
    fun get(type: KClass<out AmaliaModule<*>>): AmaliaModule<*>? = modules.firstOrNull { it::class == type }
}
