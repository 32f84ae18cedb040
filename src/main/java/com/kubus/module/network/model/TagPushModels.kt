package com.kubus.module.network.model

/** A tag that can be followed for push, with whether this device follows it. */
data class TagPushTag(val tagId: String, val name: String, val description: String?, val isFollowed: Boolean)

/** A group of push tags (e.g. regions), with the label of the link to all of them. */
data class TagPushNamespace(val namespaceId: String, val title: String, val moreLabel: String, val tags: List<TagPushTag>)

/** The push server's tag namespaces for a device. */
data class TagPushResponse(val namespaces: List<TagPushNamespace>)
