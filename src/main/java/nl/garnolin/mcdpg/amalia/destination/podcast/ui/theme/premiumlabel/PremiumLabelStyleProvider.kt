/*
 * Builds a premium label style, replacing each null argument with this module's own default
 * drawable.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

object PremiumLabelStyleProvider {
    /**
     * Passing only one id keeps the other at its default; for example,
     * create(premiumLabelListImage = x) yields x for lists and the built-in inline drawable.
     */
    fun create(
        @DrawableRes
        premiumLabelListImage: Int? = null,
        @DrawableRes
        premiumLabelInlineImage: Int? = null,
    ): PremiumLabelStyle {
        return PremiumLabelStyle(
            premiumLabelListImage = premiumLabelListImage ?: R.drawable.mcdpg_podcast_destination_list_premium,
            premiumLabelInlineImage = premiumLabelInlineImage ?: R.drawable.mcdpg_podcast_destination_inline_premium
        )
    }
}
