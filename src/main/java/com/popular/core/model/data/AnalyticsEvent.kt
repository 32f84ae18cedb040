package com.popular.core.model.data

/** An analytics event reported by the sign-in. */
data class AnalyticsEvent(val name: String, val parameters: Map<String, String>)
