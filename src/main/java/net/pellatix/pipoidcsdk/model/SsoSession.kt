/*
 * Pairs a PipSession with the set of application names sharing it, deduplicating names; the set
 * only grows through add, and readers get a snapshot copy.
 */
package net.pellatix.pipoidcsdk.model

import java.io.Serializable

internal class SsoSession(
    val pipSession: PipSession,
    appNames: List<String>,
) : Serializable {

    private val applicationNames: MutableSet<String> = appNames.toMutableSet()

    fun add(appName: String) {
        applicationNames.add(appName)
    }

    /**
     * Builds a new immutable set on each read, so names added later do not appear in a set already
     * returned.
     */
    val applications: Set<String>
        get() = applicationNames.toSet()

    override fun toString(): String {
        val appNamesString = applicationNames.joinToString("|")
        return "${pipSession.email} PIPSESSION (${pipSession.sessionId}) [$appNamesString]"
    }
}
