/*
 * Holds a module's switched-on features, filled through a DSL builder.
 */
package nl.garnolin.mcdpg.amalia.module.definition.feature

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl

/** The optional features enabled for a module. */
class AmaliaModuleFeatureRegistry<F>(private val features: Set<F>) {
    fun contains(feature: F): Boolean = feature in features

    fun all(): Set<F> = features

    @AmaliaModuleDsl
    class Builder<F> {
        /**
         * A set, so adding the same feature twice keeps one entry.
         */
        private val features = mutableSetOf<F>()

        fun feature(block: () -> F) {
            features += block()
        }

        /**
         * Copies the set, so later feature calls don't change a built registry.
         */
        fun build() = AmaliaModuleFeatureRegistry(features.toSet())
    }
}
