/*
 * Maps the games theme's coach-mark background, icon colour and text style onto the style type
 * that the shared coach mark takes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.coachmark

import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData

internal fun CoachMarkThemeData.toStyle() =
    AmaliaCoachMarkStyle(AmaliaCoachMarkStyle.Colors(background, icon), AmaliaCoachMarkStyle.TextStyles(text))
