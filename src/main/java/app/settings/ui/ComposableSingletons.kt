/*
 * Holds reusable composable lambdas for settings UI pieces: a back-arrow icon, two uppercase green
 * button labels and two plain text contents. Each reads its Android string and color resources at
 * composition time.
 */
package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

object ComposableSingletons {

    /**
     * Tinted with R.color.titles, while the contentDescription is a fixed English string rather
     * than a resource.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back Arrow",
            tint = colorResource(id = R.color.titles),
        )
    }

    /**
     * The negative and positive labels are uppercased after lookup, so the resource text may be in
     * any case. Both take a RowScope receiver, so they can only be invoked inside a Row-like
     * scope.
     */
    val upperCaseLabel1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_label_settings_negative).uppercase(),
            color = colorResource(id = R.color.green)
        )
    }

    val upperCaseLabel2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_label_settings_positive).uppercase(),
            color = colorResource(id = R.color.green)
        )
    }

    val settingsTitleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.settings_detail)
        )
    }

    val settingsLabelContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.button_label_settings)
        )
    }

}
