package t5

/** The preview catalogue's entry type under the minified name that the catalogue entries use. */
typealias b_2 = com.airbnb.android.showkase.models.ShowkaseBrowserComponent
