// Stand-in for the comScore analytics SDK (com.comscore), which the registry doesn't serve: it keeps
// the publisher configurations and persistent labels it is given and the context it was started with.
package com.comscore

import android.content.Context

class PublisherConfiguration private constructor(val publisherId: String, val secureTransmission: Boolean, val httpRedirectCaching: Boolean) {
    class Builder {
        private var publisherId = ""
        private var secureTransmission = false
        private var httpRedirectCaching = true

        fun publisherId(id: String) = apply { publisherId = id }
        fun secureTransmission(secure: Boolean) = apply { secureTransmission = secure }
        fun httpRedirectCaching(caching: Boolean) = apply { httpRedirectCaching = caching }
        fun build() = PublisherConfiguration(publisherId, secureTransmission, httpRedirectCaching)
    }
}

class Configuration {
    val clients = mutableListOf<PublisherConfiguration>()
    val persistentLabels = mutableMapOf<String, String>()

    fun addClient(client: PublisherConfiguration) {
        clients += client
    }

    fun setPersistentLabel(name: String, value: String) {
        persistentLabels[name] = value
    }
}

object Analytics {
    private val configuration = Configuration()

    /** The context measuring was started with last; null before a start. */
    var startedContext: Context? = null
        private set

    fun getConfiguration(): Configuration = configuration

    fun start(context: Context) {
        startedContext = context
    }
}
