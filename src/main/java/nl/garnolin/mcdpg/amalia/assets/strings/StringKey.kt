/*
 * Declares each SDK text as its own singleton key in a sealed hierarchy and resolves keys to text
 * through StringProvider. Plain nested objects such as Common or Media only group the keys. The
 * keys themselves are the innermost objects that extend StringKey and carry the Dutch wording in
 * nl. StringProviderFactory creates a StringProvider for a locale, and getString maps a key to its
 * wording for that locale. Adding a language means adding a locale branch in getString and a
 * wording on every key.
 */
package nl.garnolin.mcdpg.amalia.assets.strings

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/** The SDK's texts, each with its Dutch wording. */
sealed class StringKey(internal val nl: String) {
    /**
     * Common and the other grouping objects do not extend StringKey, so they cannot be passed to
     * getString; only their innermost objects can.
     */
    object Common {
        object ContentDescription {
            object Pause : StringKey("Pauzeren")
            object Reload : StringKey("Opnieuw laden")
            object Back : StringKey("Terug")
            object Play : StringKey("Afspelen")
            object Favourite : StringKey("Favoriet")
            /**
             * This key has the same wording as Destination.Game.Feedback.IconContentDescription,
             * but the two are separate keys and can be changed independently.
             */
            object Feedback : StringKey("Feedback geven")
            object Share : StringKey("Delen")
        }

        object Label {
            object Confirm : StringKey("Oké")
            object GoBack : StringKey("Ga terug")
        }

        object Error {
            object NetworkShort : StringKey("Geen internetverbinding")
            object Generic : StringKey("Er ging iets mis")
        }
    }

    object Destination {
        object Game {
            object PlayGameCta : StringKey("Speel")
            object ContinueGameCta : StringKey("Verder spelen")

            object Feedback {
                object IconContentDescription : StringKey("Feedback geven")
            }

            object CoachMark {
                object SubscribeGamePush {
                    object Title : StringKey("Nieuwe puzzels")
                    object Description : StringKey("Krijg een melding zodra er een nieuwe puzzel is")
                }
            }
        }

        object Podcast {
            /**
             * Podcast.Common is itself sealed, so code can take a Destination.Podcast.Common and
             * handle its five options with an exhaustive when. Every option is still a StringKey.
             */
            sealed class Common(nl: String) : StringKey(nl) {
                object OptionAddBookmark : Destination.Podcast.Common("Later luisteren")
                object OptionRemoveBookmark : Destination.Podcast.Common("Verwijderen uit later luisteren")
                object OptionShareEpisode : Destination.Podcast.Common("Aflevering delen")
                object OptionOpenPodcast : Destination.Podcast.Common("Naar de podcast")
                object OptionResetProgress : Destination.Podcast.Common("Opnieuw beginnen")
            }

            object Home {
                object Favourites : StringKey("Favorieten")
                object FavouritesInstruction : StringKey("Tik op de ster bij een podcast")
                object MyList : StringKey("Mijn lijst")
            }
        }
    }

    object Media {
        object Game {
            object Error {
                object NotFound : StringKey("Dit spel is niet meer beschikbaar")
                object RewardRejected : StringKey("Bekijk de hele advertentie om verder te spelen")
                object NotAllowed : StringKey("Dit spel is alleen voor abonnees")
            }

            object ScreenStuck {
                object Title : StringKey("Loopt het spel vast?")
                object Description : StringKey("Laat het ons weten, dan zoeken we uit wat er misging.")
                object Yes : StringKey("Ja, meld het")
                object No : StringKey("Nee")
            }

            object PrerollLeadingText : StringKey("Na deze advertentie begint je spel")
            object RewardedAdLeadingText : StringKey("Bekijk deze advertentie om verder te spelen")
        }

        object Playback {
            object Live : StringKey("LIVE")
        }

        object Video {
            object CurrentVideo : StringKey("Nu aan het kijken")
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
    /**
     * The when has no else and is used as a value, so a new AmaliaSdkLocale entry stops this from
     * compiling until it gets a branch.
     */
    fun getString(key: StringKey): String = when (locale) {
        AmaliaSdkLocale.NL -> key.nl
    }
}

/**
 * The factory holds no state, and each call returns a new provider for the given locale.
 */
class StringProviderFactory {
    fun createFromLocale(locale: AmaliaSdkLocale) = StringProvider(locale)
}
