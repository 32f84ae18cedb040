package com.pritefen.extension

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController

/** True when the context shows the night (dark) theme. */
fun Context.isDark(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** True when the app may read the device's location. */
fun Context.isLocationPermitted(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

/** A flag value string: true when it says "enabled". */
val String.isEnabled: Boolean @JvmName("isEnabledValue") get() = equals("enabled", ignoreCase = true)

fun String.isEnabled(): Boolean = isEnabled

fun String.isFlagEnabled(): Boolean = isEnabled

fun String.isRemoteConfigValue(): Boolean = isEnabled

fun String.isFeatureEnabled(): Boolean = isEnabled

fun NavController.navigateWithArgs(id: Int, args: Bundle) = navigate(id, args)

/** Navigates to [id] when the current destination can reach it; otherwise does nothing. */
fun NavController.safeNavigate(id: Int) {
    if (currentDestination?.getAction(id) != null || graph.findNode(id) != null) navigate(id)
}

/** True only for true; null counts as false. */
fun Boolean?.isTrue(): Boolean = this == true
