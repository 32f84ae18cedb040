package app.auth

import branding.LogoProvider
import com.pritefen.R

class IconResourceProvider : LogoProvider {
    // Drawable resource id of the logo shown on the login screen
    override fun logoResId() = R.drawable.auth_login_logo
}
