/*
 * Holds the content description and click handler that ToolbarAction shows and runs.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action

public data class ToolbarActionData(
    val description: String,
    val action: () -> Unit
)
