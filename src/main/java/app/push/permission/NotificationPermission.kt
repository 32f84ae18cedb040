package app.push.permission

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.pritefen.R

/** Whether the system lets the app post notifications. */
fun areNotificationsEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

/**
 * Asks for the notification permission where the system still can (API 33 and up, not granted);
 * otherwise, or with the permission granted but notifications turned off, opens the app's
 * notification settings.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun requestNotificationPermission(permissionState: PermissionState?, context: Context) {
    if (permissionState != null && !permissionState.status.isGranted) {
        permissionState.launchPermissionRequest()
    } else {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** Explains why notifications are needed; its confirm button asks for them. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionRationaleDialog(permissionState: PermissionState?, applicationContext: Context, onDismissListener: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissListener,
        title = { Text(stringResource(R.string.push_rationale_title)) },
        text = { Text(stringResource(R.string.push_rationale_text)) },
        confirmButton = {
            TextButton(onClick = {
                onDismissListener()
                requestNotificationPermission(permissionState, applicationContext)
            }) { Text(stringResource(R.string.push_rationale_allow)) }
        },
        dismissButton = { TextButton(onClick = onDismissListener) { Text(stringResource(R.string.push_rationale_cancel)) } },
    )
}
