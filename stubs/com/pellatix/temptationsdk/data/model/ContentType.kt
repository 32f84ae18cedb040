// Stand-in for the paywall SDK's content-type model (the SDK can't be had): the kinds of content the paywall is told about.
package com.pellatix.temptationsdk.data.model

enum class ContentType { VIDEO, ARTICLE, PODCAST_EPISODE, GAME_PUBLICATION, SECTION }
