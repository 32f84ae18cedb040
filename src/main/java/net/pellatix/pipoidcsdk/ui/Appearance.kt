package net.pellatix.pipoidcsdk.ui

/** Theme of the SDK's screens; sent to the login page as `appearance`. */
enum class Appearance { DARK, LIGHT, DEFAULT }
