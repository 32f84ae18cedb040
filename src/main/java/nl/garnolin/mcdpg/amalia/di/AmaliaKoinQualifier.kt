package nl.garnolin.mcdpg.amalia.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** A group of Koin qualifiers; each name is prefixed with the group's own so groups never clash. */
interface AmaliaKoinQualifier {
    fun name(name: String): Qualifier = named("${this::class.simpleName}.$name")
}
