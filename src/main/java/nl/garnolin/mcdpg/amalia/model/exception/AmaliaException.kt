package nl.garnolin.mcdpg.amalia.model.exception

/** An error of the SDK; a fatal one ends playback. */
open class AmaliaException(message: String?, cause: Throwable? = null, val errorCode: Int = 0, val isFatal: Boolean = true) :
    Exception(message, cause)

class AmaliaIllegalStateException(message: String) : AmaliaException(message)

/** Audio could not be loaded over the network. */
class AmaliaAudioNetworkException(cause: Throwable?) : AmaliaException(cause?.message, cause)
