package app.auth

import branding.LogoProvider

class IconResourceProvider : LogoProvider {
    // Drawable resource id of the logo shown on the login screen
    override fun logoResId() = 2131230848
}
