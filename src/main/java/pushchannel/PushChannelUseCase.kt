package pushchannel

import app.push.detail.PushChannelRepository

class PushChannelUseCase(private val pushChannelRepository: PushChannelRepository) {
    fun isSubscribed(categoryId: String): Boolean = categoryId in pushChannelRepository.subscribedChannels()

    fun subscribe(categoryId: String) = pushChannelRepository.setSubscribed(categoryId, true)

    fun unsubscribe(categoryId: String) = pushChannelRepository.setSubscribed(categoryId, false)
}
