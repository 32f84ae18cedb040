package nl.garnolin.mcdpg.amalia.destination.video.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.Qualifier

/**
 * Koin qualifiers allow you to distinguish between different instances of the same type
 * For example you may have two instances of Number 1 and 2, both instances are declared and used to do some usecase
 * In order to pass the right instance to other components which depend on the Number type, they can qualify
 * the instance they need
 *
 */
public object AmaliaKoinQualifierVideoDestinationData : AmaliaKoinQualifier {
    /**
     * Resolve the client with this qualifier so that Koin does not return another registered
     * instance of the same type.
     */
    public val mcVideosHttpClient: Qualifier = name("mcVideosHttpClient")
}
