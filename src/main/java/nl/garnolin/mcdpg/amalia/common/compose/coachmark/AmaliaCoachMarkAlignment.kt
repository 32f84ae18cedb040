package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * The alignment of the coach mark.
 */
enum class AmaliaCoachMarkAlignment {
    Top,
    Bottom,
    Start,
    End
}
