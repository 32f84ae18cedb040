package event

enum class LeadformEventType { CANCEL }

/** What the host of a lead form hears: its events, and each page the first time it shows. */
interface LeadformEventListener {
    fun onEvent(id: String, type: LeadformEventType)

    fun onPageShown()
}
