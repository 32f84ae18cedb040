package nl.garnolin.mcdpg.amalia.assets.strings

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/** The SDK's texts, each with its Dutch wording. */
sealed class StringKey(internal val nl: String) {
    object Common {
        object ContentDescription {
            object Pause : StringKey("Pauzeren")
            object Reload : StringKey("Opnieuw laden")
            object Back : StringKey("Terug")
            object Favourite : StringKey("Favoriet")
        }

        object Error {
            object NetworkShort : StringKey("Geen internetverbinding")
            object Generic : StringKey("Er ging iets mis")
        }
    }

    object Media {
        object Playback {
            object Live : StringKey("LIVE")
        }

        object Audio {
            object Embed {
                object Article {
                    object Start : StringKey("Luister dit artikel")
                }
            }
        }
    }
}

/** Looks the SDK's texts up in one locale. */
class StringProvider(private val locale: AmaliaSdkLocale) {
    fun getString(key: StringKey): String = when (locale) {
        AmaliaSdkLocale.NL -> key.nl
    }
}

class StringProviderFactory {
    fun createFromLocale(locale: AmaliaSdkLocale) = StringProvider(locale)
}
