package nl.garnolin.mcdpg.amalia.module.definition.settings

/** Marker for the settings of an Amalia module. */
interface AmaliaModuleSettings
