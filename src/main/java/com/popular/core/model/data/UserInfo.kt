package com.popular.core.model.data

/** The signed-in user as the app keeps it. */
data class UserInfo(val sub: String?, val name: String?, val email: String?)
