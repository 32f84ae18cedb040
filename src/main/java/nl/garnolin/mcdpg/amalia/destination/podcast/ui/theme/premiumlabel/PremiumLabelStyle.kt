/*
 * Holds the two drawable resource ids used for the list and inline premium labels.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.annotation.DrawableRes

data class PremiumLabelStyle(
    @DrawableRes val premiumLabelListImage: Int,
    @DrawableRes val premiumLabelInlineImage: Int
)
