package app.brand

import com.pritefen.R

/** Logo and name of the other media brands teasers can come from. */
object BrandLogos {
    private val brands = mapOf("radio" to (R.drawable.news_brand_logo to R.string.news_brand_radio))

    fun lookup(brand: String?): Pair<Int, Int>? = brands[brand]
}
