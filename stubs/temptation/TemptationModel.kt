// Stand-in for the paywall SDK's data model (com.pellatix.temptationsdk.data.model).
package com.pellatix.temptationsdk.data.model

import android.app.Application

class TemptationInitBundle(val application: Application, val serviceUrl: String)

enum class ContentType { SECTION, ARTICLE, VIDEO, PODCAST_EPISODE, GAME_PUBLICATION }

enum class PreferredTemplateType { HTML, NATIVE }
