package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import e0.ProvidableCompositionLocal
import e0.staticCompositionLocalOf

/**
 * Without a provided value, readers get create() with both default drawables.
 */
val LocalPremiumLabelStyle: ProvidableCompositionLocal<PremiumLabelStyle> =
    staticCompositionLocalOf { PremiumLabelStyleProvider.create() }
