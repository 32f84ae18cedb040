/*
 * Supplies the premium label style through a static composition local whose default comes from
 * calling the provider's create with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalPremiumLabelStyle: ProvidableCompositionLocal<PremiumLabelStyle> =
    staticCompositionLocalOf { PremiumLabelStyleProvider.create() }
