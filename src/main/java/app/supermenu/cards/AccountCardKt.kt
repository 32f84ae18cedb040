/*
 * Shows the account card in the super menu, but only when the feature check on "enabled" passes.
 * Layout comes from superMenuCard and superMenuCardContent. The loggedIn flag picks both the texts
 * shown and the navigation target: the user profile when logged in, the login screen otherwise.
 */
package app.supermenu.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.kubus.module.network.model.AccountSuperMenu
import com.kubus.module.network.model.IconSuperMenu
import com.pritefen.R
import com.pritefen.extension.isFeatureEnabled
import components.superMenuCard
import components.superMenuCardContent

@Composable
fun accountCard(
    data: AccountSuperMenu,
    name: String?,
    email: String?,
    loggedIn: Boolean,
    navigateToUserProfile: () -> Unit,
    navigateToLoginScreen: () -> Unit
) {
    // When the check fails, nothing is emitted, so the card takes no space in the menu.
    if ("enabled".isFeatureEnabled()) {
        superMenuCard(
            cardContent = { cardContent(data, name, email, loggedIn, navigateToUserProfile, navigateToLoginScreen) },
            itemClicked = remember(loggedIn, navigateToUserProfile, navigateToLoginScreen) {
                {
                    if (loggedIn) navigateToUserProfile() else navigateToLoginScreen()
                }
            }
        )
    }
}

@Composable
private fun cardContent(
    data: AccountSuperMenu,
    name: String?,
    email: String?,
    loggedIn: Boolean,
    navigateToUserProfile: () -> Unit,
    navigateToLoginScreen: () -> Unit
) {
    // Both login states use the same icon and colour.
    val menu = IconSuperMenu(R.drawable.svg_icon_account_general, R.color.super_menu_card_color_account)
    if (loggedIn) {
        superMenuCardContent(
            menu = menu,
            title = if (name.isNullOrEmpty()) stringResource(R.string.account_default_account_name) else name,
            subtitle = if (email.isNullOrEmpty()) data.loggedInSubtitle else email,
            loggedIn = true,
            highlighted = data.highlighted,
            showChevron = true,
            itemClicked = navigateToUserProfile
        )
    } else {
        // The logged-out variant shows the server's title, subtitle and action label, and uses
        // superMenuCardContent's default for showChevron.
        superMenuCardContent(
            menu = menu,
            title = data.title,
            subtitle = data.subtitle,
            loggedIn = false,
            actionLabel = data.actionLabel,
            highlighted = data.highlighted,
            itemClicked = navigateToLoginScreen
        )
    }
}
