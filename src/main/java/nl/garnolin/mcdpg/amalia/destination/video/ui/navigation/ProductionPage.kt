package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink

/** The production (player) page of the router; its overlay is not in the build yet. */
@Composable
internal fun ProductionPage(
    route: MCDPGVideoDestinationRoute.Production,
    onBack: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    onProductionUpdate: (MCDPGVideoDestinationRoute.Production) -> Unit,
) = Unit
