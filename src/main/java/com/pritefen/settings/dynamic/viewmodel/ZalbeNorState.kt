package com.pritefen.settings.dynamic.viewmodel

import com.pritefen.settings.dynamic.repository.ZalbeNorContent

/** The settings menus the server serves, by their path. */
enum class ZalbeNorType(val path: String) { USER_ENVIRONMENT("mijnomgeving") }

data class ZalbeNorState(
    val content: ZalbeNorContent? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val error: String? = null,
    val name: String? = null,
    val email: String? = null,
)
