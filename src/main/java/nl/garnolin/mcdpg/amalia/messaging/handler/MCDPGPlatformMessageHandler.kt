package nl.garnolin.mcdpg.amalia.messaging.handler

import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

/** Shows the SDK's confirmations the host's way. */
fun interface MCDPGPlatformMessageHandler {
    fun onMessage(message: MCDPGPlatformMessage)
}
