package com.pritefen.extension

import android.content.Context
import com.pritefen.mcdpg.EnvironmentHolder
import java.security.MessageDigest

/** True when the app runs against [name] ("production", else acceptance). */
fun isEnvironment(name: String): Boolean =
    (EnvironmentHolder.environment == EnvironmentHolder.Environment.Prod) == (name == "production")

fun isEnvironmentSet(name: String): Boolean = isEnvironment(name)

fun String.isProductionEnvironment(): Boolean = this == "production" && isEnvironment(this)

/** True when the user lets the app use the device's location. */
fun isLocationConsentGiven(context: Context): Boolean = context.isLocationPermitted()

/** The string's SHA-256 hash in hex. */
fun String.toHashedString(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }
