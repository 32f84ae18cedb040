package com.pritefen.extension

/** True when this flag value reads "enabled". */
fun String.isEnabled(): Boolean = this == "enabled"

fun String.isFeatureEnabled(): Boolean = isEnabled()
