package nl.garnolin.mcdpg.amalia.network.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.Qualifier

object AmaliaKoinQualifierNetwork : AmaliaKoinQualifier {
    /** The Json that reads the SDK's servers' answers, tolerating unknown keys and values. */
    val apiLenientJson: Qualifier = name("apiLenientJson")
}
