/*
 * Shows the per-tag push settings list, driven by the state flow of PushOverviewViewModel. While
 * that state reports loading, ErrorStateView is shown, and its retry calls viewModel.retry();
 * otherwise a lazy list of tag rows is built. A local master flag mirrors whether the device
 * allows notifications. When that flag is false, a message and a permission button appear above
 * the rows, and every switch is shown off and disabled. TagPushListItem only draws one row and
 * passes the tag id and the new switch position back to the screen, which calls followTag or
 * unfollowTag.
 */
package app.push.detail

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Switch
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.defaultFont as bodyFonts
import app.compose.defaultTitleTextStyle
import app.ui.components.AppButton
import app.ui.components.ButtonStyle
import app.push.permission.areNotificationsEnabled
import app.push.permission.requestNotificationPermission
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.kubus.module.network.model.TagPushTag
import app.errorstate.ErrorStateView
import com.pritefen.R
import com.pritefen.push.PushOverviewViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TagPushDetailScreen(
    viewModel: PushOverviewViewModel,
) {
    val vmState by viewModel.uiState().collectAsState()
    val context = LocalContext.current

    // Read on first composition and read again whenever the notification permission status
    // changes, so a permission granted through the button below is reflected here.
    val masterSwitch = remember {
        mutableStateOf(areNotificationsEnabled(context.applicationContext))
    }

    // POST_NOTIFICATIONS is a runtime permission only from TIRAMISU (API 33) on, so older devices
    // get null here and the master flag is never refreshed by a permission change.
    val postNotificationsState =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            null
        }

    // With a null permission state the key stays null, so this effect runs once on entering
    // composition and never again.
    LaunchedEffect(postNotificationsState?.status) {
        masterSwitch.value = areNotificationsEnabled(context.applicationContext)
    }

    when {
        // The retry lambda is the only way the view model is asked to reload from this screen.
        vmState.isLoading() -> ErrorStateView(onRetry = { viewModel.retry() }, message = null)
        else -> {
            LazyColumn(modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
                item { Spacer(modifier = Modifier.height(10.dp)) }
                // The banner is its own list item, so it appears above the tags only while
                // notifications are off and vanishes once the flag turns true.
                if (!masterSwitch.value) {
                    item {
                        Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
                            Text(
                                text = stringResource(R.string.push_tag_disabled_message),
                                modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                                textAlign = TextAlign.Center,
                                style = defaultTitleTextStyle().copy(
                                    color = colorResource(R.color.kubus_secondary_text),
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(bodyFonts),
                                    lineHeight = 14.sp
                                )
                            )

                            // The possibly null permission state is passed through unchanged, and
                            // the helper decides how to ask on each API level.
                            AppButton(
                                text = stringResource(R.string.push_tag_enable_notifications),
                                style = ButtonStyle.Secondary,
                                fullWidth = true,
                                onClick = {
                                    requestNotificationPermission(postNotificationsState, context)
                                }
                            )
                        }
                    }
                }
                // A null namespace or null tag list yields no rows, leaving only the spacer and
                // possibly the banner.
                vmState.namespace()?.tags?.forEach { tag ->
                    item {
                        // Keying on tagId and isFollowed resets the local value whenever the view
                        // model emits a new follow state. For example, isFollowed true with the
                        // master flag false starts the switch off.
                        val followed = remember(tag.tagId, tag.isFollowed) { mutableStateOf(masterSwitch.value && tag.isFollowed) }

                        // Sync state when masterSwitch changes
                        LaunchedEffect(masterSwitch.value) {
                            // Re-deriving from tag.isFollowed on each master change drops any
                            // local toggle not yet reflected in the tag, so enabling notifications
                            // shows the stored follow state.
                            followed.value = masterSwitch.value && tag.isFollowed
                        }

                        // The local value is set before the view model call, so the switch moves
                        // at once without waiting for new state.
                        TagPushListItem(
                            tag = tag,
                            checked = followed.value,
                            enabled = masterSwitch.value,
                            onCheckedChangeListener = { tagId, checked ->
                                followed.value = checked
                                if (checked) viewModel.followTag(tagId)
                                else viewModel.unfollowTag(tagId)
                            },
                            horizontalPadding = 0.dp
                        )
                        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.kubus_background_secondary))
                    }
                }
            }
        }
    }
}

@Composable
fun TagPushListItem(
    tag: TagPushTag,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChangeListener: (String, Boolean) -> Unit,
    horizontalPadding: Dp = 10.dp
) {
    Row(modifier = Modifier.padding(horizontal = horizontalPadding)) {
        // Rows with a non-blank description are 60dp tall and others 48dp, so the two-line layout
        // fits while single-line rows stay compact.
        Column(
            modifier = Modifier
                .height((if (!tag.description.isNullOrBlank()) 60 else 48).dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = tag.name,
                color = colorResource(R.color.push_tag_name_text),
                fontSize = 16.sp
            )
            if (!tag.description.isNullOrBlank()) {
                // The fallback only satisfies the nullable type, since the blank check above
                // already rules out null here.
                Text(
                    text = tag.description ?: "",
                    color = colorResource(R.color.news_teaser_old_price),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
            }
        }
        // A disabled switch ignores taps, so no follow or unfollow call can happen while
        // notifications are off.
        Switch(
            checked = checked,
            // Reports the new switch position
            onCheckedChange = { onCheckedChangeListener(tag.tagId, it) },
            modifier = Modifier.align(Alignment.CenterVertically),
            enabled = enabled
        )
    }
}
