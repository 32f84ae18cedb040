package nl.garnolin.mcdpg.amalia.destination.games.theme.data.push

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class PushThemeData(val icons: Icons) {
    data class Icons(val subscribed: Icon, val unsubscribed: Icon)

    data class Icon(@DrawableRes val icon: Int, val color: Color)
}
