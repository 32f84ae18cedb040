/*
 * Holds an item's share URL and headline, plus the SDK's only locale.
 */
package nl.garnolin.mcdpg.amalia.model

data class ShareInfo(val url: String, val headline: String)

enum class AmaliaSdkLocale { NL }
