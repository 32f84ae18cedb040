/*
 * Draws a settings screen from a ZalbeNorState: an error view with a retry action when the state
 * reports an error, otherwise a scaffold with a centred title bar over a scrolling column of
 * sections. A section titled "PROFILE" is drawn as a padded block with the user's name and email
 * above its links, and every other section goes into a preference group. Tapping any item passes
 * its link and title to handleLink. Logout and delete-account buttons appear only when their
 * callbacks are supplied, and delete first asks for confirmation in a dialog whose OK calls
 * onDismiss.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errorstate.ErrorStateView
import com.kubus.module.network.model.IconSuperMenu
import com.pritefen.settings.dynamic.repository.ZalbeNorItem
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorState
import settings.ui.navigationItem
import settings.ui.preferenceGroup
import settings.ui.settingsDescription

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZalbeNorScreen(
    state: ZalbeNorState,
    handleLink: (String, String) -> Unit,
    navigateBackAction: () -> Unit,
    refreshData: () -> Unit,
    onDismiss: (() -> Unit)? = null,
    onLogoutClicked: (() -> Unit)? = null,
) {
    // The error branch wins over any content. Retry only calls refreshData; nothing here clears
    // hasError, so leaving this branch depends on the caller passing in a new state.
    if (state.hasError) {
        ErrorStateView(
            onRetry = refreshData,
            message = state.error,
        )
    } else {
        // Controls whether the delete-confirmation dialog is shown. It is remembered inside the
        // else branch, so it resets to false whenever the error branch replaces this part of the
        // tree.
        var expanded by remember {
            mutableStateOf(false)
        }
        // If content or its title is null, nothing at all is drawn, not even the top bar, so the
        // screen stays blank until both are present.
        state.content?.let { content ->
            content.title?.let { title ->
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    text = title,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(
                                        color = colorResource(id = R.color.toolbar_content),
                                        fontSize = 20.sp,
                                        fontFamily = FontFamily(titleFonts),
                                        lineHeight = 20.sp,
                                    ),
                                )
                            },
                            navigationIcon = {
                                IconButton(onClick = { navigateBackAction() }) {
                                    // The explicit white tint takes precedence over
                                    // navigationIconContentColor set below. The missing content
                                    // description leaves the close button unlabelled for screen
                                    // readers.
                                    Icon(
                                        painterResource(id = R.drawable.ic_close_back),
                                        tint = colorResource(id = R.color.white),
                                        contentDescription = null,
                                    )
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = colorResource(id = R.color.toolbar_background),
                                scrolledContainerColor = colorResource(id = R.color.toolbar_background),
                                navigationIconContentColor = colorResource(id = R.color.toolbar_content),
                                titleContentColor = colorResource(id = R.color.toolbar_content),
                                actionIconContentColor = colorResource(id = R.color.toolbar_content),
                            ),
                        )
                    },
                    content = { innerPadding ->
                        // Screen content
                        if (expanded) {
                            // Three ways close the dialog: tapping outside it, pressing back, or
                            // choosing CANCEL. Only OK goes on to call onDismiss, and only after
                            // expanded is reset, so the dialog is already closing when the
                            // callback runs.
                            AlertDialog(
                                onDismissRequest = { expanded = false },
                                confirmButton = {
                                    TextButton(
                                        onClick = {
                                            expanded = false
                                            onDismiss?.invoke()
                                        }
                                    ) {
                                        // The OK and CANCEL labels are literal strings, so unlike
                                        // the title and message they are not looked up from
                                        // resources.
                                        Text(
                                            text = "OK",
                                            fontSize = 14.sp,
                                            color = Constant.Background_primary
                                        )
                                    }
                                },
                                dismissButton = {
                                    TextButton(
                                        onClick = { expanded = false }
                                    ) {
                                        Text(text = "CANCEL", fontSize = 14.sp, color = Constant.Background_primary)
                                    }
                                },
                                title = {
                                    Text(
                                        text = stringResource(R.string.delete_account),
                                        color = Constant.Text_Main_Color,
                                        fontSize = 20.sp
                                    )
                                },
                                text = {
                                    Text(
                                        stringResource(R.string.delete_message_acc),
                                        fontSize = 16.sp,
                                        color = Constant.Text_Secondary_color
                                    )
                                }
                            )
                        }

                        Column(
                            modifier = Modifier
                                .background(colorResource(id = R.color.surface_white))
                                .padding(innerPadding)
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                        ) {
                            // The description comes before all sections and scrolls together with
                            // them.
                            settingsDescription(content.description)
                            // Sections are drawn in list order, each followed directly by the next
                            // with no separator added here.
                            content.sections.forEach { section ->
                                // The profile section is shown as a header block, the others as preference groups
                                if (section.title == "PROFILE")
                                    // The title check is exact and case-sensitive: a section
                                    // titled "Profile" would be drawn as an ordinary preference
                                    // group.
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(14.dp),
                                        modifier = Modifier.padding(20.dp)
                                    ) {
                                        // The profile data comes from the state itself, not from
                                        // the section, so the header shows the same user whichever
                                        // section holds the PROFILE title.
                                        showProfileBlock(state.name, state.email)
                                        // The divider is drawn even when showProfileBlock draws
                                        // nothing because the name is null.
                                        HorizontalDivider(color = colorResource(id = R.color.divider))
                                        // Profile links use the same handleLink path as every
                                        // other section.
                                        showNavigationItems(section.items, handleLink)
                                    }
                                else preferenceGroup(section.title) {
                                    showNavigationItems(section.items, handleLink)
                                }
                            }
                            // The logout button exists only when a callback is passed; it calls
                            // that callback directly, with no confirmation step.
                            onLogoutClicked?.let { logout ->
                                Spacer(modifier = Modifier.height(10.dp))
                                PremiumButton(
                                    modifier = Modifier.padding(horizontal = 15.dp),
                                    text = stringResource(R.string.logout),
                                    type = PremiumButtonType.Primary,
                                    enabled = true,
                                    onClick = logout,
                                )
                            }
                            // The presence of onDismiss also decides whether the delete button
                            // appears, which is why the dialog's OK can use a safe call without
                            // ever finding it null in practice.
                            if (onDismiss != null) {
                                Spacer(modifier = Modifier.height(10.dp))
                                // This button only opens the dialog; the delete action itself is
                                // left to onDismiss once the user confirms.
                                PremiumButton(
                                    modifier = Modifier.padding(horizontal = 15.dp),
                                    text = stringResource(R.string.delete_account),
                                    type = PremiumButtonType.Secondary,
                                    enabled = true,
                                    onClick = { expanded = true },
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Each item becomes one navigation row, and its click reports the item's link followed by its
 * title, in that order, to match handleLink's two string parameters.
 */
@Composable
fun showNavigationItems(items: List<ZalbeNorItem>, handleLink: (String, String) -> Unit) {

    // The click lambda is remembered per position, keyed on handleLink and the item. A fresh
    // lambda is made only when either one compares unequal to the previous composition, so rows
    // keep a stable click handler across recompositions.
    items.forEach { item ->
        navigationItem(
            text = item.title,
            onClick = remember(handleLink, item) {
                { handleLink(item.link, item.title) }
            }
        )
    }

}

/**
 * Shows a header with a fixed placeholder icon on a gray background. It has no badge, no arrow and
 * a click that does nothing, so it is for display only.
 */
@Composable
fun showProfileBlock(userName: String?, userSubText: String?) {
    // The icon descriptor is rebuilt on every recomposition. Because its values are constants, the
    // result looks the same each time.
    val superMenuIcon = IconSuperMenu(
        icon = R.drawable.homescreen_header_icon_placeholder,
        bgColor = R.color.gray
    )
    // A null name hides the whole header, even if a sub-text is present. A null sub-text with a
    // name present is shown as an empty string instead.
    userName?.let { name ->
        ProfileHeader(
            superMenuIcon = superMenuIcon,
            name = name,
            details = userSubText ?: "",
            showIcon = true,
            badge = "",
            showBadge = false,
            showArrow = false,
            onClick = {},
            bottomPadding = 0.dp,
        )
    }

}
