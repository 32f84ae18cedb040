/*
 * Renders a screen that lists push notification channels, each with a switch that subscribes or
 * unsubscribes it through PushOverviewViewModel. The screen loads the channels once on entry,
 * collects the view model's uiState, and keeps a local flag holding the result of
 * areNotificationsEnabled, which is refreshed on each lifecycle state change. When
 * permissionRequired is true and that flag is false, an enable prompt with a permission button
 * sits above the list, every switch shows unchecked, and toggling one opens
 * PermissionRationaleDialog instead of calling the view model. PushChannelListItem draws one row
 * and reports the channel's categoryId together with the new checked value.
 */
package app.push.detail

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.push.permission.PermissionRationaleDialog
import app.push.permission.areNotificationsEnabled
import app.push.permission.requestNotificationPermission
import app.ui.components.AppButton
import app.ui.components.ButtonStyle
import app.errorstate.ErrorStateView
import androidx.lifecycle.compose.currentStateAsState as observeAsState
import app.compose.defaultFont as bodyFont
import app.compose.defaultTitleTextStyle as bodyTextStyle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.R
import com.pritefen.push.Channels
import com.pritefen.push.PushOverviewViewModel

/**
 * When permissionRequired is false, no prompt or dialog appears, switches mirror
 * subscriptionState, and every toggle goes straight to the view model.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PushChannelsListScreen(
    permissionRequired: Boolean,
    viewModel: PushOverviewViewModel
) {
    // Keyed on Unit, so this runs when the screen enters composition and not on recomposition; the
    // only other load in this file is the retry action.
    LaunchedEffect(Unit) {
        viewModel.loadChannels()
    }

    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Holds the areNotificationsEnabled result, read once on first composition; the lifecycle
    // effect below keeps it current, so a change made in system settings is picked up when the
    // screen becomes active again.
    var isRequestPending by remember {
        mutableStateOf(areNotificationsEnabled(context.applicationContext))
    }
    // Only applicable for Android >= 13, otherwise null
    val permissionState: PermissionState? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permissionRequired) {
        // The rationale dialog and the enable button both receive this value, which may be null.
        rememberPermissionState("android.permission.POST_NOTIFICATIONS")
    } else {
        null
    }
    // Set when a switch is toggled while notifications are disabled
    var rationaleWasShown by remember {
        mutableStateOf(
            value = false
        )
    }
    // The dialog's dismiss callback clears the flag, which removes the dialog on the next
    // recomposition.
    if (rationaleWasShown && permissionRequired) {
        PermissionRationaleDialog(
            permissionState = permissionState,
            applicationContext = context,
            onDismissListener = {
                rationaleWasShown = false
            }
        )
    }
    // Re-check the notification setting on every lifecycle change
    val lifecycleEvent by LocalLifecycleOwner.current.lifecycle.observeAsState()
    // Re-runs whenever the observed lifecycle state changes, for example from STARTED to RESUMED
    // after returning from another screen.
    LaunchedEffect(lifecycleEvent) {
        isRequestPending = areNotificationsEnabled(context.applicationContext)
    }

    // Retry reloads through the same loadChannels call used on entry.
    when (uiState.isLoading) {
        // Display view together with retry option
        true -> ErrorStateView(
            onRetry = viewModel::loadChannels,
            message = null
        )
        else -> LazyColumn(modifier = Modifier.padding(10.dp)) {
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }
            // This is the same condition that blanks the switches and routes toggles to the
            // rationale dialog.
            if (!isRequestPending && permissionRequired) {
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.push_notifications_enable_description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            textAlign = TextAlign.Center,
                            style = bodyTextStyle().copy(
                                color = colorResource(id = R.color.accentColor),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(bodyFont),
                                lineHeight = 14.sp
                            )
                        )
                        // No result callback is wired here; the flag changes only through the
                        // lifecycle re-check.
                        AppButton(
                            text = stringResource(id = R.string.push_notifications_enable_ext_description),
                            style = ButtonStyle.Primary,
                            fullWidth = true,
                            onClick = {
                                requestNotificationPermission(permissionState, context)
                            }
                        )
                    }

                }
            }
            // Rows are addressed by index without keys; because remember is keyed on channel, a
            // different channel at an index resets that row's switch state.
            items(uiState.channels.size) { index ->
                val channel = uiState.channels[index]
                // Shown as unchecked while notifications are disabled
                val isChecked = remember(channel, isRequestPending, permissionRequired) {
                    // Recomputed whenever the channel, isRequestPending or permissionRequired
                    // changes; in between, the switch callback below updates it.
                    mutableStateOf(((isRequestPending || !permissionRequired) && channel.subscriptionState))
                }
                // Example: with permissionRequired true and notifications off, a tap sets
                // rationaleWasShown and leaves isChecked untouched, so the switch stays unchecked.
                PushChannelListItem(channel, isChecked.value, { channelId, checked ->
                    // --> if notifications are disabled, show permission dialog with extended explanation
                    if (!isRequestPending && permissionRequired) {
                        rationaleWasShown = true
                    } else {
                        when (checked) {
                            true -> {
                                viewModel.subscribe(categoryId = channelId)
                            }
                            false -> viewModel.unsubscribe(categoryId = channelId)
                        }
                        // Update the state of the local item at the time the user made an interaction
                        isChecked.value = checked
                    }
                })
                // A one-dp divider follows every row, including the last.
                Divider(
                    color = colorResource(id = R.color.colorBorderColor),
                    thickness = 1.dp
                )
            }

        }
    }

}

/**
 * A stateless row: the caller supplies the checked value and only hears about changes through
 * onCheckedChangeListener, so the switch moves only when the caller passes a new isChecked.
 */
@Composable
fun PushChannelListItem(
    channel: Channels,
    isChecked: Boolean,
    onCheckedChangeListener: ((String, Boolean) -> Unit),
    padding: Dp = 10.dp
) {
    Row(
        modifier = Modifier
            .padding(horizontal = padding)
    ) {
        // Height example: a null, empty or whitespace description gives 48.dp, and any non-blank
        // text gives 60.dp; weight(1f) lets the text column take the width left beside the switch.
        Column(
            modifier = Modifier
                .height(
                    when (!channel.description.isNullOrBlank()) {
                        true -> 60.dp
                        false -> 48.dp
                    },
                )
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = channel.categoryName,
                fontSize = 16.sp,
                color = colorResource(id = R.color.colorPrimaryTextColor)
            )
            val description = channel.description
            // This checks for null only, so a blank description still renders a Text inside the
            // 48.dp column.
            if (description != null) {
                Text(
                    text = description,
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.colorDefaultTextColor),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
            }
        }
        // Reports the categoryId string rather than the channel, so the caller identifies the
        // channel by that value.
        Switch(
            checked = isChecked, onCheckedChange = {
                onCheckedChangeListener.invoke(channel.categoryId, it)
            }, modifier = Modifier.align(Alignment.CenterVertically),
            enabled = true
        )
    }
}
