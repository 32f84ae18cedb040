package nl.garnolin.mcdpg.amalia.module.definition.feature

/** A feature a module's host can switch on in the module's settings. */
interface AmaliaModuleFeature
