/*
 * Draws a 56 dp top app bar in three weighted zones: the left zone holds menu, search and weather,
 * the centre holds a brand logo, region title or route text, and the right zone holds the 4040
 * logo and login. ToolbarComposable picks the bar colour and whether the brand logo shows, and can
 * lay a remote image behind the content. It then passes every flag and nullable callback to
 * ToolbarContent, which chooses among the smaller private composables. AbTestingManager is read
 * during composition for two keys, one for search and weather visibility and one for the login
 * button style. A tap whose callback is null does nothing.
 */
package toolbar

import W9.AbKey
import W9.AbTestingManager
import W9.AbVariant
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pritefen.R
import app.compose.getPrimaryToolbarBackgroundColor
import app.compose.getRegionToolbarBackgroundColor
import app.compose.localNewsSecondaryTextStyle
import app.compose.localNewsTitleTextStyle
import app.premium.AppIcon
import app.premium.AppIcons
import yc.WeatherInfo
import za.customFontFamily

/**
 * In showBrandLogo, && binds tighter than ||, so the logo shows when a URL is set, or when the
 * route is null or "home" and there is no title. For example, route "home" with title "Utrecht"
 * and no URL gives false, so the region title is drawn instead.
 */
@Composable
fun ToolbarComposable(
    title: String? = null,
    currentRoute: String? = null,
    isLoggedIn: Boolean = false,
    isMenuVisible: Boolean = false,
    showBrand4040: Boolean = false,
    weatherInfo: WeatherInfo? = null,
    backgroundColor: String? = null,
    brandLogoUrl: String? = null,
    backgroundImageUrl: String? = null,
    onWeatherClick: (() -> Unit)? = null,
    onToolbarClick: (() -> Unit)? = null,
    onLoginClick: (() -> Unit)? = null,
    onLogoClick: (() -> Unit)? = null,
    onMenuClick: (() -> Unit)? = null,
    onSearchClick: (() -> Unit)? = null
) {

    // Brand logo when a logo URL is set, or on the home page without a region title
    val showBrandLogo = brandLogoUrl != null ||
        (currentRoute == null || currentRoute.equals("home", ignoreCase = true)) && title == null

    // The hex string has every '#' stripped and one put back, so "ff0000" and "#ff0000" parse the
    // same. android.graphics.Color.parseColor throws IllegalArgumentException on an unparseable
    // string, and that exception surfaces during composition. A non-null title with no explicit
    // colour selects the region colour; otherwise the primary colour is used.
    val toolbarBackgroundColor = when {
        backgroundColor != null -> Color(android.graphics.Color.parseColor("#" + backgroundColor.replace("#", "")))
        title != null -> MaterialTheme.colors.getRegionToolbarBackgroundColor()
        else -> MaterialTheme.colors.getPrimaryToolbarBackgroundColor()
    }
    // Zero content padding lets the inner Box cover the whole 56 dp bar, so the background image
    // reaches every edge.
    TopAppBar(
        backgroundColor = toolbarBackgroundColor,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Box draws its children in order, so the optional image sits underneath ToolbarContent.
        Box(modifier = Modifier.fillMaxSize()) {
            if (backgroundImageUrl != null) {
                // FillBounds stretches the image to the bar without keeping its aspect ratio. A
                // null description marks it as decorative.
                AsyncImage(
                    model = backgroundImageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
            ToolbarContent(
                title = title,
                currentRoute = currentRoute,
                isLoggedIn = isLoggedIn,
                brandLogoUrl = brandLogoUrl,
                showBrandLogo = showBrandLogo,
                showBrand4040 = showBrand4040,
                isMenuVisible = isMenuVisible,
                weatherInfo = weatherInfo,
                onWeatherClick = onWeatherClick,
                onToolbarClick = onToolbarClick,
                onMenuClick = onMenuClick,
                onLoginClick = onLoginClick,
                onLogoClick = onLogoClick,
                onSearchClick = onSearchClick
            )
        }
    }
}

/**
 * The three zones share width by weight in the ratio 1 : centre : 1. With the brand logo the
 * centre weight is 0.5, giving 0.5/2.5 = 20% of the width. Without it the weight is 2.0, giving
 * 2/4 = 50% for a title or route.
 */
@Composable
private fun ToolbarContent(
    title: String?,
    currentRoute: String?,
    isLoggedIn: Boolean,
    brandLogoUrl: String?,
    showBrandLogo: Boolean,
    showBrand4040: Boolean,
    isMenuVisible: Boolean,
    weatherInfo: WeatherInfo?,
    onWeatherClick: (() -> Unit)?,
    onToolbarClick: (() -> Unit)?,
    onMenuClick: (() -> Unit)?,
    onLoginClick: (() -> Unit)?,
    onLogoClick: (() -> Unit)?,
    onSearchClick: (() -> Unit)?
){
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The menu icon is tinted white and has no content description, so screen readers get
            // no label for it.
            if (isMenuVisible) {
                Image(
                    painter = painterResource(id = R.drawable.ic_menu),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onMenuClick?.invoke() },
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.color_white))
                )
            }
            val searchPosition = AbTestingManager.getVariant(AbKey.AB_SEARCH_POSITION)
            val showSearch = listOf(AbVariant.A, AbVariant.B).contains(searchPosition)
            // Variant A shows search and weather, B shows search only, and any other variant shows
            // weather only. Weather also needs weatherInfo, so with no weather info only search
            // can appear.
            val showWeather = searchPosition != AbVariant.B
            // clickable comes before padding in the chain, so the 9 dp padding is part of the
            // touch area around the search icon.
            if (showSearch) {
                AppIcon(
                    modifier = Modifier
                        .clickable { onSearchClick?.invoke() }
                        .padding(9.dp),
                    icon = AppIcons.Search
                )
            }
            if (showWeather && weatherInfo != null) {
                Weather(
                    weatherInfo = weatherInfo,
                    onClick = onWeatherClick
                )
            }
        }
        Box(
            modifier = Modifier.weight(if (showBrandLogo) 0.5f else 2.0f),
            contentAlignment = Alignment.Center
        ) {
            // Branches are checked in order, so the brand logo wins over a title and a title wins
            // over the route text.
            when {
                showBrandLogo -> BrandLogo(brandLogoUrl)
                // currentRoute is passed through as well, and RegionTitleButton uses it to decide
                // which text goes on top and whether a tap is handled.
                title != null -> RegionTitleButton(
                    title = title,
                    currentRoute = currentRoute,
                    onClick = onToolbarClick
                )
                // This branch is reached only when there is no title and no logo URL and the route
                // is neither null nor "home", because otherwise showBrandLogo would be true.
                currentRoute != null -> Text(
                    text = currentRoute,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = localNewsTitleTextStyle()
                )
                else -> {}
            }
        }
        // spacedBy with Alignment.End packs the right-zone items against the end edge with 16 dp
        // between them.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showBrand4040) {
                Brand4040Button(
                    onClick = { onLogoClick?.invoke() }
                )
            }
            // The login control appears only when the user is logged out. Once logged in, the 4040
            // button (if shown) is the only item in the right zone.
            if (!isLoggedIn) {
                LoginButton(
                    onClick = { onLoginClick?.invoke() }
                )
            }
        }
    }
}

@Composable
private fun Brand4040Button(onClick: () -> Unit) {
    // padding comes before clickable, so the 8 dp end padding lies outside the touch area. The
    // image's content description comes from the news_report string.
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .clickable {
                onClick()
            }) {
        // Logo 4040
        Image(
            painter = painterResource(id = R.drawable.ic_logo_4040),
            contentDescription = stringResource(id = R.string.news_report),
        )
    }
}

/**
 * A null URL falls back to the bundled launcher icon. This is what shows on the home route when no
 * logo URL is given.
 */
@Composable
private fun BrandLogo(url: String?) {
    if (url != null) {
        AsyncImage(
            model = url,
            contentDescription = null,
        )
    } else {
        Image(
            painter = painterResource(id = R.drawable.ic_launcher),
            contentDescription = null,
        )
    }
}

@Composable
private fun LoginButton(onClick: () -> Unit) {
    // Login button text
    val loginButtonTextColor = colorResource(id = R.color.color_white)
    // Only variant A shows the person icon. Every other variant, including an unassigned one,
    // shows the bordered text button.
    val loginPersonButtonVisible = AbTestingManager.getVariant(
        AbKey.AB_LOGIN_BUTTON
    ) == AbVariant.A
    if (loginPersonButtonVisible) {
        // The 6 dp padding comes before clickable, so it is not part of the tap area.
        Image(
            painter = painterResource(id = R.drawable.ic_login_person),
            contentDescription = stringResource(id = R.string.login),
            modifier = Modifier
                .padding(6.dp)
                .clickable { onClick() }
        )
    } else {
        // clickable comes last in the chain, so only the text inside the 8 by 2 dp padding
        // responds to taps; the border and padding do not. The border uses the same white as the
        // text.
        Text(
            text = stringResource(id = R.string.login),
            modifier = Modifier
                .border(BorderStroke(2.dp, loginButtonTextColor), RoundedCornerShape(5.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .clickable { onClick() },
            color = loginButtonTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily("Flama Semicondensed"),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun Weather(weatherInfo: WeatherInfo, onClick: (() -> Unit)?){
    // mergeDescendants makes the icon and temperature one accessibility node, announced with the
    // temperature description. The whole row is the tap target for onClick.
    Row(
        modifier = Modifier
            .clickable { onClick?.invoke() }
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ){
        // The icon's drawable comes from weatherInfo.toPainterRes(). It is 32 dp wide and fills
        // the row height.
        Image(
            painter = painterResource(
                id = weatherInfo.toPainterRes()
            ),
            contentDescription = null,
            modifier = Modifier
                .width(32.dp)
                .fillMaxHeight()
        )

        // Spoken description reads a leading minus sign as "min "
        val temperatureDescription = stringResource(
            R.string.content_desc_current_weather,
            weatherInfo.current.getTemperature().replace("-", "min ")
        )
        // Only the spoken text gets the substitution; the visible text keeps the raw value. For
        // "-3", sighted users see "-3" inside the weather_temperature format, while the
        // description receives "min 3". replace changes every '-' in the string, not just the
        // first.
        Text(
            text = stringResource(
                R.string.weather_temperature,
                weatherInfo.current.getTemperature()
            ),
            modifier = Modifier.semantics {
                contentDescription = temperatureDescription
            },
            color = colorResource(id = R.color.color_white),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.flama_semicondensed, FontWeight.Bold))
        )
    }
}

/**
 * A null title draws nothing. With a null route, the region name is on top, the home_page string
 * with a chevron is below, and a tap calls onClick. With a route, for example "home" plus title
 * "Utrecht", "home" is on top, "Utrecht" is below without a chevron, and taps are ignored.
 */
@Composable
private fun RegionTitleButton(
    title: String?,
    currentRoute: String?,
    onClick: (() -> Unit)?,
) {
    val horizontalAlignment = Alignment.CenterHorizontally
    title?.let {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // Taps pass through only when there is no route, which matches the case where
                    // the chevron is shown.
                    if (currentRoute == null) {
                        onClick?.invoke()
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = horizontalAlignment,
        ) {

            RegionTitle(if (currentRoute == null) it else currentRoute)

            RegionSubtitle(
                if (currentRoute != null) it else stringResource(id = R.string.home_page),
                currentRoute == null
            )
        }
    }
}

@Composable
private fun RegionTitle(text: String) {
    // One line with ellipsis keeps a long title from growing past the 56 dp bar height.
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = localNewsTitleTextStyle(),
    )
}

/**
 * The chevron shows only when visibleIcon is true. RegionTitleButton sets it only when there is no
 * route.
 */
@Composable
private fun RegionSubtitle(text: String, visibleIcon: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = localNewsSecondaryTextStyle(),
        )
        if(visibleIcon){
            // The 2 dp top padding moves the chevron down a little relative to the subtitle text.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right_24),
                contentDescription = null,
                modifier = Modifier.padding(top = 2.dp),
                )
        }
    }
}
