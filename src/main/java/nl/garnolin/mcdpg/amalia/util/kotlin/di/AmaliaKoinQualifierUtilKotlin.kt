package nl.garnolin.mcdpg.amalia.util.kotlin.di

import org.koin.core.qualifier.named

/** Koin qualifiers of the SDK's Kotlin bindings. */
object AmaliaKoinQualifierUtilKotlin {
    val mainDispatcher = named("amalia_main_dispatcher")
    val ioDispatcher = named("amalia_io_dispatcher")
}
