// Stand-in for the Teads SDK's placement and request settings (the registry serves no Teads SDK): the
// builders keep what they are given.
package tv.teads.sdk

class AdPlacementSettings(val debug: Boolean, val browserUrlHidden: Boolean, val lightEndScreen: Boolean, val toolbarBackgroundColor: Int?) {
    class Builder {
        private var debug = false
        private var browserUrlHidden = false
        private var lightEndScreen = false
        private var toolbarBackgroundColor: Int? = null

        fun enableDebug() = apply { debug = true }
        fun hideBrowserUrl() = apply { browserUrlHidden = true }
        fun useLightEndScreen() = apply { lightEndScreen = true }
        fun toolBarBackgroundColor(color: Int) = apply { toolbarBackgroundColor = color }
        fun build() = AdPlacementSettings(debug, browserUrlHidden, lightEndScreen, toolbarBackgroundColor)
    }
}

class AdRequestSettings(val pageSlotUrl: String?, val validationMode: Boolean) {
    class Builder {
        private var pageSlotUrl: String? = null
        private var validationMode = false

        fun pageSlotUrl(url: String) = apply { pageSlotUrl = url }
        fun enableValidationMode() = apply { validationMode = true }
        fun build() = AdRequestSettings(pageSlotUrl, validationMode)
    }
}
