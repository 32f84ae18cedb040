package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlay

/** The router's production (player) page. */
@Composable
internal fun ProductionPage(
    route: MCDPGVideoDestinationRoute.Production,
    onBack: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    onProductionUpdate: (MCDPGVideoDestinationRoute.Production) -> Unit,
) = ProductionOverlay(route.productionId, route.pageConfig, onBack, onLinkClick, onProductionUpdate)
