/*
 * Builds the push notification settings screen as a lazy list: a loading view while data loads,
 * otherwise a header, an optional prompt to enable notifications, a group of primary channels, an
 * optional group of other channels and one group per tag namespace. PushOverviewScreen reads the
 * view model's UI state and keeps its own permissionGranted flag, which is re-read from the system
 * whenever the lifecycle state changes. The two group composables draw one switch row per entry
 * and pass each toggle back through onToggle, which calls subscribe/unsubscribe or
 * followTag/unfollowTag on the view model. A toggle made while notifications are off also opens
 * the permission rationale dialog.
 */
package app.push.detail

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.kubus.module.network.model.TagPushTag
import com.pritefen.R
import com.pritefen.push.Channels
import com.pritefen.push.PushOverviewViewModel
import app.ui.components.AppButton
import app.ui.components.ButtonStyle
import androidx.compose.material3.HorizontalDivider as PreferenceDivider
import java.util.Locale
import app.errorstate.ErrorStateView as LoadingIndicator
import app.push.permission.PermissionRationaleDialog
import app.push.permission.areNotificationsEnabled
import app.push.permission.requestNotificationPermission
import settings.ui.SettingsRoute
import settings.ui.navigationItem
import androidx.lifecycle.compose.currentStateAsState as observeAsState
import settings.ui.preferenceGroup as settingsGroup
import app.compose.defaultTitleTextStyle as bodyTextStyle
import app.compose.defaultFont as primaryFont

/**
 * Overview of the push notification settings: the primary and other channels and the tag namespaces.
 * While notifications are disabled, a prompt to enable them is shown at the top.
 *
 * @param onNavigate navigate to other features
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PushOverviewScreen(
    viewModel: PushOverviewViewModel,
    onNavigate: (SettingsRoute, String) -> Unit
) {
    // Keyed on Unit, so refresh runs once when the screen enters composition and not again on
    // recomposition; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // remember computes the starting value only once, so later changes to the system setting reach
    // this flag only through the lifecycle effect below.
    var permissionGranted by remember { mutableStateOf(areNotificationsEnabled(context.applicationContext)) }
    var showPermissionRationale by remember { mutableStateOf(false) }
    // The POST_NOTIFICATIONS runtime permission exists only from API 33 (TIRAMISU). On older
    // devices permissionState is null, and that null is passed on to the rationale dialog and to
    // requestNotificationPermission.
    val permissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }

    // The dialog stays up as long as the flag is true, and its dismiss callback is the only place
    // in this screen that sets the flag back to false.
    if (showPermissionRationale) {
        PermissionRationaleDialog(permissionState, context, onDismissListener = {
            showPermissionRationale = false
        })
    }

    // Re-check the notification setting on every lifecycle event
    val lifecycleEvent by LocalLifecycleOwner.current.lifecycle.observeAsState()
    // Example: the user leaves the app to turn notifications on in system settings and returns.
    // The lifecycle state changes to RESUMED, the effect restarts, permissionGranted becomes true,
    // the prompt item is removed, and each row's LaunchedEffect(enabled) syncs its switch again.
    LaunchedEffect(lifecycleEvent) {
        permissionGranted = areNotificationsEnabled(context.applicationContext)
    }

    if (uiState.isLoading) {
        // Retry calls the same refresh as the initial effect. A null message leaves the text
        // choice to the error view.
        LoadingIndicator(onRetry = { viewModel.refresh() }, message = null)
    } else {
        LazyColumn(modifier = Modifier
            .padding(vertical = 10.dp)) {
            item {
                PushOverviewHeader()
            }

            // The enable prompt is added as a list item only while notifications are off.
            if (!permissionGranted) {
                item {
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)) {
                        Text(
                            text = stringResource(R.string.push_disabled_message),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            textAlign = TextAlign.Center,
                            style = bodyTextStyle().copy(
                                color = colorResource(R.color.push_disabled_text),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(primaryFont),
                                lineHeight = 14.sp
                            )
                        )
                        // The button asks for the permission through the shared helper, using the
                        // same permissionState as the dialog, which may be null below API 33.
                        AppButton(
                            text = stringResource(R.string.push_enable_notifications),
                            style = ButtonStyle.Secondary,
                            fullWidth = true,
                            onClick = { requestNotificationPermission(permissionState, context) }
                        )
                    }
                }
            }

            item {
                // The rows come from viewModel.primaryChannels(), which is called each time this
                // item recomposes. uiState is not used here.
                NotificationPreferences(
                    viewModel.primaryChannels(),
                    permissionGranted,
                    stringResource(R.string.push_primary_channels).uppercase(Locale.ROOT),
                    onToggle = { categoryId, active ->
                        // Toggling while notifications are disabled asks for the permission
                        if (!permissionGranted) {
                            // The rationale flag is set, but the toggle is not stopped: the
                            // subscribe or unsubscribe call below still runs even while
                            // notifications are disabled.
                            showPermissionRationale = true
                        }
                        if (active) {
                            viewModel.subscribe(categoryId)
                        } else {
                            viewModel.unsubscribe(categoryId)
                        }
                    },
                    onNavigate = onNavigate
                )
            }

            // Whether the group is shown depends on uiState.otherChannels, but its rows come from
            // viewModel.otherChannels().
            if (uiState.otherChannels.isNotEmpty()) {
                item {
                    NotificationPreferences(
                        viewModel.otherChannels(),
                        permissionGranted,
                        stringResource(R.string.push_other_channels).uppercase(Locale.ROOT),
                        onToggle = { categoryId, active ->
                            if (!permissionGranted) {
                                showPermissionRationale = true
                            }
                            if (active) {
                                viewModel.subscribe(categoryId)
                            } else {
                                viewModel.unsubscribe(categoryId)
                            }
                        },
                        onNavigate = onNavigate
                    )
                }
            }

            // If the tag response or its namespace list is null, or the list is empty, no tag
            // groups are added. Otherwise each namespace gets its own lazy item.
            uiState.tagPushResponse?.namespaces?.let { namespaces ->
                if(namespaces.isNotEmpty()) {
                    // Example: a namespace with five tags shows three switch rows. Its "more" row
                    // then opens the namespace screen with namespaceId, where the full list can be
                    // reached.
                    namespaces.forEach { namespace ->
                        item {
                            // Only the first three tags of a namespace are listed here
                            TagPushPreferences(
                                namespace.tags.take(3),
                                permissionGranted,
                                namespace.title.uppercase(Locale.ROOT),
                                namespace.moreLabel,
                                namespace.namespaceId,
                                onToggle = { tagId, active ->
                                    if (!permissionGranted) {
                                        showPermissionRationale = true
                                    }
                                    if (active) {
                                        viewModel.followTag(tagId)
                                    } else {
                                        viewModel.unfollowTag(tagId)
                                    }
                                },
                                onNavigate = onNavigate
                            )
                        }
                    }
                }

            }
        }
    }
}

/**
 * Draws a settings group with one switch per channel, followed by a "more notifications" row that
 * opens the news notifications route.
 */
@Composable
fun NotificationPreferences(
    primaryChannels: List<Channels>,
    enabled: Boolean,
    title: String = stringResource(R.string.notifications),
    onToggle: (id: String, active: Boolean) -> Unit,
    onNavigate: (SettingsRoute, String) -> Unit
) {
    settingsGroup(title) {
        primaryChannels.forEach { channel ->
            var switchState by remember { mutableStateOf(enabled && channel.subscriptionState) }

            // Keyed on enabled, so the switches sync again when the permission changes. With
            // enabled false, every switch shows off whatever the channel's subscriptionState is.
            // When enabled turns true, each switch takes its channel's subscriptionState again.
            LaunchedEffect(enabled) {
                switchState = enabled && channel.subscriptionState
            }

            // The local switch state is updated before onToggle is called, so the row shows the
            // tap at once without waiting for the view model.
            PushChannelListItem(channel ,switchState, onCheckedChangeListener = {categoryId, active ->
                switchState = active
                onToggle(categoryId, active)
            }, 0.dp)

            // A divider is drawn after every row, including the last one, right above the
            // navigation row.
            PreferenceDivider(thickness = 1.dp)
        }

        // The label is resolved once and used both as the row text and as the string argument
        // passed to onNavigate.
        val moreLabel = stringResource(R.string.more_notifications)
        navigationItem(text = moreLabel, onClick = {onNavigate(
            SettingsRoute.NOTIFICATIONS_NEWS, moreLabel)})
    }
}

/**
 * Same layout as NotificationPreferences, but for tags: each switch reflects isFollowed, and the
 * navigation row passes the namespace id instead of a label.
 */
@Composable
fun TagPushPreferences(
    primaryChannels: List<TagPushTag>,
    enabled: Boolean,
    title: String = stringResource(R.string.notifications),
    moreLabel: String,
    nameSpaceId: String,
    onToggle: (id: String, active: Boolean) -> Unit,
    onNavigate: (SettingsRoute, String) -> Unit
) {
    settingsGroup(title) {
        primaryChannels.forEach { channel ->
            var switchState by remember { mutableStateOf(enabled && channel.isFollowed) }

            // As with channels, when enabled is false every tag switch is shown off. When enabled
            // changes, each switch takes isFollowed again.
            LaunchedEffect(enabled) {
                switchState = enabled && channel.isFollowed
            }

            // The switch is updated locally first and the change is then forwarded through
            // onToggle, which the screen turns into followTag or unfollowTag.
            TagPushListItem(channel ,switchState, true, onCheckedChangeListener = {categoryId, active ->
                switchState = active
                onToggle(categoryId, active)
            }, 0.dp)

            PreferenceDivider(thickness = 1.dp)
        }

        // The row text comes from the namespace's moreLabel. The navigation argument is
        // nameSpaceId, which the namespace route needs to find its tags.
        navigationItem(text = moreLabel, onClick = {onNavigate(
            SettingsRoute.NOTIFICATIONS_TAG_NAMESPACE, nameSpaceId)})
    }
}
