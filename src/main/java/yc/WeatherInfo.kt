/*
 * Carries the header's weather: the icon name picks one of two drawables and the temperature is
 * shown rounded.
 */
package yc

import com.pritefen.R

/** The current weather shown in the header. */
data class WeatherInfo(val icon: String?, val current: Current) {
    data class Current(val temperature: Double) {
        /**
         * Math.round rounds half up: 21.5 gives "22" and -0.5 gives "0".
         */
        fun getTemperature(): String = Math.round(temperature).toString()
    }

    /**
     * Any icon other than "sun", including null, shows the cloud.
     */
    fun toPainterRes(): Int = if (icon == "sun") R.drawable.news_weather_sun else R.drawable.news_weather_cloud
}
