package com.pritefen.mcdpg

import tagpush.TagPushUseCase

/** Lets the media SDK subscribe the user to push for a tag (a podcast, a show). */
class TagPushHandler(private val tagPushUseCase: TagPushUseCase) {
    suspend fun subscribe(tag: String): Boolean = tagPushUseCase.follow(tag) != null

    suspend fun unsubscribe(tag: String) = tagPushUseCase.unfollow(tag)

    fun isSubscribed(tag: String): Boolean = tagPushUseCase.isFollowed(tag)
}
