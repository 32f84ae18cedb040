/*
 * Renders a weather detail panel from a WeatherDetailUiModel with Jetpack Compose. The public
 * weatherDetail entry reads whether location access is permitted and gets the tracked place from
 * WeatherDetailViewModel, then passes both to weatherDetailContent. That function always draws the
 * summary. With permission it adds day parts, forecast text and a data table separated by
 * dividers; without it, it shows a button that calls the supplied authorization callback instead.
 * Taps on the summary arrow leave through onClickout with the summary's clickout string, and the
 * file keeps no state of its own.
 */
package app.weather.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.location.WeatherDetailViewModel
import app.ui.components.AppButton
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle
import app.ui.theme.appFont
import com.pritefen.R
import com.pritefen.extension.isDark
import com.pritefen.extension.isLocationPermitted
import com.pritefen.section.teasers.weather.weatherdetail.DayPart
import com.pritefen.section.teasers.weather.weatherdetail.Summary
import com.pritefen.section.teasers.weather.weatherdetail.Table
import com.pritefen.section.teasers.weather.weatherdetail.WeatherDetailUiModel

/**
 * Entry point that gathers the location permission flag and the view-model state, then hands all
 * layout to weatherDetailContent.
 */
@Composable
fun weatherDetail(
    data: WeatherDetailUiModel,
    onClickout: (String) -> Unit,
    requestLocationTrackingAuthorization: () -> Unit
) {
    // Read from the current Context during composition; this one flag both chooses the full
    // forecast over the call to action and turns on the pin icon in the summary.
    val showIcons = LocalContext.current.isLocationPermitted()
    // viewModel() returns the instance bound to the nearest ViewModelStoreOwner, so recompositions
    // reuse one view model rather than creating a new one each time.
    val viewModel: WeatherDetailViewModel = viewModel()
    // collectAsState subscribes to the view model's state and recomposes when it emits, so a place
    // name resolved later replaces the one that came with data.
    val state by viewModel.state.collectAsState()
    weatherDetailContent(
        data = data,
        // The name of the tracked location wins over the one delivered with the data
        location = state.location?.place?.name ?: data.summary.location,
        onClickout = onClickout,
        requestLocationTrackingAuthorization = requestLocationTrackingAuthorization,
        showCallToAction = showIcons
    )
}

/**
 * Lays out the whole panel in one centered column; spacedBy(20.dp) puts 20 dp between every direct
 * child, Dividers included, so each divider has equal gaps above and below.
 */
@Composable
private fun weatherDetailContent(
    data: WeatherDetailUiModel,
    location: String,
    onClickout: (String) -> Unit,
    requestLocationTrackingAuthorization: () -> Unit,
    showCallToAction: Boolean
) {
    // padding(10.dp, 30.dp) is horizontal then vertical: 10 dp at the sides and 30 dp at top and
    // bottom.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.weatherForecastBackground))
            .padding(10.dp, 30.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // showCallToAction is passed on as showLocation, so the pin icon appears only together
        // with the detailed sections below.
        weatherSummary(data.summary, showCallToAction, location, onClickout)
        // True means location access is permitted and the detailed sections render; false replaces
        // all of them with the permission prompt.
        if (showCallToAction) {
            Divider(color = colorResource(id = R.color.dividerColor))
            dayPartsRow(parts = data.dayparts)
            Divider(color = colorResource(id = R.color.dividerColor))
            forecast(text = data.forecast)
            Divider(color = colorResource(id = R.color.dividerColor))
            table(table = data.table)
        } else {
            callToAction(requestLocationTrackingAuthorization)
        }
    }
}

/**
 * Inset 20 dp on each side, the same horizontal padding tableRow uses, so the text lines up with
 * the table.
 */
@Composable
private fun forecast(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 20.dp),
        style = TextStyle(
            color = colorResource(id = R.color.forecastText),
            fontSize = 14.sp
        )
    )
}

/**
 * Emits two sibling Columns straight into the caller's column, so they count as separate children
 * and get its 20 dp spacing between the name block and the temperature block.
 */
@Composable
private fun weatherSummary(
    summary: Summary,
    showLocation: Boolean,
    location: String?,
    onClickout: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With the pin shown, the row grows by 24 dp (10 dp padding plus the 14 dp icon), and
        // centering then pushes the name 12 dp left; the 12 dp offset shifts it back so the name
        // itself stays centered.
        Row(
            modifier = Modifier.offset(x = if (showLocation) 12.dp else 0.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = location ?: summary.location,
                style = TextStyle(
                    color = colorResource(id = R.color.teaserWeatherText),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(appFont)
                )
            )
            if (showLocation) {
                Image(
                    painter = painterResource(id = R.drawable.pos),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(14.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.teaserWeatherText))
                )
            }
        }
        Text(
            text = summary.description,
            style = TextStyle(
                color = colorResource(id = R.color.textPersonalLink),
                fontSize = 14.sp
            )
        )
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Top alignment with zero spacing keeps the degree ring against the upper right of the
            // temperature digits instead of centering it vertically.
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The ring that follows is filled with the panel background colour and stroked 2
                // dp in the text colour, so only a hollow 6 dp circle shows; its 16 dp downward
                // offset lowers it from the top of the row toward the top of the 70 sp digits.
                Text(
                    text = summary.temperature,
                    style = TextStyle(
                        color = colorResource(id = R.color.teaserWeatherText),
                        fontSize = 70.sp,
                        fontFamily = FontFamily(appFont)
                    )
                )
                // Small ring drawn as the degree sign
                Box(
                    modifier = Modifier
                        .offset(y = 16.dp)
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.weatherForecastBackground))
                        .border(
                            BorderStroke(2.dp, colorResource(id = R.color.teaserWeatherText)),
                            CircleShape
                        )
                )
            }
            // summary.icon is used directly as a drawable resource id, so it must name an existing
            // drawable or painterResource fails.
            Image(
                painter = painterResource(id = summary.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .height(80.dp)
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = summary.maxMin,
                style = TextStyle(
                    color = colorResource(id = R.color.forecastText),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(appFont)
                )
            )
            // A Divider sized 1 dp wide and 14 dp high acts as a vertical separator between the
            // max/min text and the arrow.
            Divider(
                modifier = Modifier
                    .height(14.dp)
                    .width(1.dp),
                color = colorResource(id = R.color.dividerColor)
            )
            // Only this 20 dp arrow is clickable; tapping it passes summary.clickout unchanged to
            // the caller's onClickout.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .height(20.dp)
                    .clickable { onClickout(summary.clickout) }
            )
        }
    }
}

/**
 * Shown in place of the detailed sections when location access is not permitted. The button only
 * forwards to the caller's callback, and the panel switches over only when weatherDetail reads the
 * permission as granted on a later composition.
 */
@Composable
private fun callToAction(
    requestLocationTrackingAuthorization: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppButton(
            text = stringResource(id = R.string.personalizeWeatherPrompt),
            style = ButtonStyle.Primary,
            fullWidth = true,
            size = ButtonSize.Large,
            onClick = { requestLocationTrackingAuthorization() }
        )
        Text(
            text = stringResource(id = R.string.locationTrackingWeatherIntro),
            modifier = Modifier.padding(horizontal = 25.dp),
            style = TextStyle(
                color = colorResource(R.color.forecastText),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Draws one dayPart per list entry in list order; SpaceAround spreads them over the full width
 * with half-size gaps at both ends, and an empty list leaves an empty row.
 */
@Composable
private fun dayPartsRow(parts: List<DayPart>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        parts.forEach { part ->
            dayPart(part)
        }
    }
}

/**
 * Stacks the label, a 30 dp high icon and the temperature with 10 dp between them; part.icon must
 * be a drawable resource id, as with the summary icon.
 */
@Composable
private fun dayPart(part: DayPart) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = part.label,
            style = TextStyle(
                color = colorResource(id = R.color.forecastText),
                fontSize = 14.sp
            )
        )
        Image(
            painter = painterResource(id = part.icon),
            contentDescription = null,
            modifier = Modifier.height(30.dp)
        )
        Text(
            text = part.temperature,
            style = TextStyle(
                color = colorResource(id = R.color.forecastText),
                fontSize = 14.sp,
                fontFamily = FontFamily(appFont)
            )
        )
    }
}

/**
 * Shows five label/value rows in a fixed order; the column's 10 dp spacing also falls between each
 * row and the divider that tableRow emits after it.
 */
@Composable
private fun table(table: Table) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Sunrise and sunset share one row, joined with " / ", so "06:12" and "20:48" show as
        // "06:12 / 20:48".
        tableRow(
            title = stringResource(id = R.string.sunriseSunset),
            value = "${table.sunrise} / ${table.sunset}"
        )
        tableRow(
            title = stringResource(id = R.string.precipitationChance),
            value = table.precipitationChance
        )
        tableRow(
            title = stringResource(id = R.string.wind),
            value = table.wind
        )
        tableRow(
            title = stringResource(id = R.string.precipitation),
            value = table.precipitation
        )
        tableRow(
            title = stringResource(id = R.string.humidity),
            value = table.humidity
        )
    }
}

/**
 * Emits a Row and then a Divider as two siblings in the caller's layout, so every row, the last
 * one included, is followed by a divider.
 */
@Composable
private fun tableRow(title: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = colorResource(id = R.color.forecastText),
                fontSize = 14.sp
            )
        )
        // SpaceBetween pushes the bold value to the right edge while the title stays at the left.
        Text(
            text = value,
            style = TextStyle(
                color = colorResource(id = R.color.forecastText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
    Divider(color = colorResource(id = R.color.dividerColor))
}
