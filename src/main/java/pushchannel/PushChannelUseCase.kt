/*
 * Forwards the channel list to the push channel repository and turns subscribe and unsubscribe
 * into setting a category's subscribed flag to true or false.
 */
package pushchannel

import app.push.detail.PushChannelRepository

class PushChannelUseCase(private val pushChannelRepository: PushChannelRepository) {
    suspend fun channels() = pushChannelRepository.channels()

    suspend fun subscribe(categoryId: String) = pushChannelRepository.setSubscribed(categoryId, true)

    suspend fun unsubscribe(categoryId: String) = pushChannelRepository.setSubscribed(categoryId, false)
}
