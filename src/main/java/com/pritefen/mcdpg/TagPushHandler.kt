package com.pritefen.mcdpg

import tagpush.TagPushUseCase

/** Lets the media SDK subscribe the user to push for a tag (a podcast, a show). */
class TagPushHandler(private val tagPushUseCase: TagPushUseCase) {
    fun subscribe(tag: String): Boolean = tagPushUseCase.follow(tag)

    fun unsubscribe(tag: String) = tagPushUseCase.unfollow(tag)

    fun isSubscribed(tag: String): Boolean = tagPushUseCase.isFollowed(tag)
}
