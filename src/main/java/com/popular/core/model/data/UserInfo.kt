package com.popular.core.model.data

/** The signed-in user's profile. */
data class UserInfo(val sub: String, val name: String?, val email: String?)
