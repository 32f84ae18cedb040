// Stand-in for the ad SDK's native ad models (the ad service can't be had here): the parts of a native
// ad as the app's ad views read them, decoded from JSON (a part's "type" names its kind). Styling that
// a part leaves out keeps its default.
package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.leadform.InputType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An ARGB colour, written "#AARRGGBB" or "#RRGGBB" in JSON. */
@Serializable(with = Color.Serializer::class)
class Color(val argb: Int) {
    companion object {
        fun defaultColor() = Color(0x99000000.toInt())
        fun buttonBackground() = Color(0x66000000)
    }

    object Serializer : KSerializer<Color> {
        override val descriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: Color) = encoder.encodeString("#%08X".format(value.argb))
        override fun deserialize(decoder: Decoder): Color {
            val hex = decoder.decodeString().removePrefix("#")
            return Color((if (hex.length == 6) "FF$hex" else hex).toLong(16).toInt())
        }
    }
}

@Suppress("EnumEntryName")
enum class ContentMode { fit, fill }

/** The DSA transparency of an ad: on whose behalf it shows and who paid for it. */
@Serializable
class DSAConfig(val behalf: String? = null, val paid: String? = null)

@Serializable
class Spacing(val left: Float = 0f, val top: Float = 0f, val right: Float = 0f, val bottom: Float = 0f) {
    val start get() = left
    val end get() = right
}

@Serializable
class Size(val width: Float? = null, val height: Float? = null)

@Serializable
class Shadow(val color: Color? = null, val offset: Offset? = null, val blurRadius: Float = 0f)

@Serializable
class Offset(val x: Float, val y: Float)

/** Which field's validation a lead form control answers to. */
@Serializable
class Validation(val fieldName: String, val required: Boolean = false)

/** The colours of a lead form control whose field is invalid. */
@Serializable
class OnError(val color: Color? = null, val borderColor: Color? = null, val textColor: Color? = null)

/** Header text style. */
@Serializable
class LabelStyle(val color: Color = Color(0xFF000000.toInt()), val font: String? = null, val fontSize: Float = 14f)

enum class PlayPauseDisplayType { ALWAYS, WHEN_PAUSED, NEVER }

enum class CountdownVisibilityRule { ALWAYS, WHILE_PLAYING, UNTIL_SKIPPABLE }

@Serializable
sealed class NativeAdModel {
    val margin: Spacing = Spacing()
    val padding: Spacing = Spacing()
    val size: Size? = null
    val backgroundColor: Color = Color(0)
    val borderColor: Color = Color(0)
    val borderWidth: Float = 0f
    val cornerRadius: Float = 0f

    @Serializable @SerialName("default")
    class Default : NativeAdModel()

    @Serializable @SerialName("header")
    class HeaderText(val text: String, val style: LabelStyle = LabelStyle()) : NativeAdModel()

    @Serializable
    sealed class AbstractLabel : NativeAdModel() {
        val color: Color = Color(0xFF000000.toInt())
        val fontSize: Float = 14f
        val minFontSize: Float? = null
        val fontWeight: Int? = null
        val font: String? = null
        val lineHeight: Float? = null
        val maxLines: Int = Int.MAX_VALUE
        val height: Float? = null
        val shadow: Shadow? = null
    }

    @Serializable @SerialName("label")
    class Label(val text: String) : AbstractLabel()

    /** A label whose text is HTML, its links tappable. */
    @Serializable @SerialName("richLabel")
    class RichLabel(val text: String) : AbstractLabel()

    /** Shows the error of a lead form field, with [text] in place of the validator's message when given. */
    @Serializable @SerialName("validationLabel")
    class ValidationLabel(val fieldName: String, val text: String? = null) : AbstractLabel()

    @Serializable @SerialName("videoCountdown")
    class VideoCountdown(val visibilityRule: CountdownVisibilityRule = CountdownVisibilityRule.ALWAYS) : AbstractLabel()

    @Serializable @SerialName("image")
    class Image(val url: String? = null, val localImage: String? = null, val contentMode: ContentMode = ContentMode.fit) : NativeAdModel()

    /** The DSA info of the ad: [content] shows it, a tap opens it. */
    @Serializable @SerialName("dsa")
    class DSA(val content: NativeAdModel) : NativeAdModel()

    @Serializable @SerialName("video")
    class Video(val adTag: String? = null, val autoplay: Boolean = true, val muted: Boolean = true) : NativeAdModel()

    @Serializable @SerialName("videoPlayPause")
    class VideoPlayPause(
        val displayType: PlayPauseDisplayType = PlayPauseDisplayType.ALWAYS,
        val playIcon: String? = null,
        val pauseIcon: String? = null,
    ) : NativeAdModel()

    @Serializable @SerialName("videoMute")
    class VideoMute(
        val hidePlayPauseMuteButtonOnPlay: Boolean = false,
        val mutedIcon: String? = null,
        val unmutedIcon: String? = null,
    ) : NativeAdModel()

    /** The lead form: its pages, one part each. */
    @Serializable @SerialName("leadform")
    class Leadform(val pages: List<NativeAdModel>) : NativeAdModel()

    @Serializable @SerialName("leadformInput")
    class LeadformInput(
        val name: String,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val lines: Int = 1,
        val textColor: Color = Color(0xFF000000.toInt()),
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel()

    @Serializable @SerialName("leadformCheckbox")
    class LeadformCheckbox(
        val name: String,
        val checked: Boolean = false,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel()
}

/** One native ad as the ad server answers it: its parts and what they show. */
@Serializable
class NativeAd(
    val creativeId: String,
    val auctionId: String? = null,
    val privacyLink: String? = null,
    val dsa: DSAConfig? = null,
    val parts: List<NativeAdModel>,
)

/** The ad server's side: the native ad of `data/native_ads.json` under an ad unit id, or null. */
object NativeAdServer {
    private val json = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }

    fun load(adUnitId: String): NativeAd? =
        json.decodeFromString<Map<String, NativeAd>>(java.io.File("stubs/advertising/data/native_ads.json").readText())[adUnitId]
}
