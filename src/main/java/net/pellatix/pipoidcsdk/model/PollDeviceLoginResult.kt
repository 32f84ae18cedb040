package net.pellatix.pipoidcsdk.model

/** State of a device ("activate my device") login. */
sealed class PollDeviceLoginResult {
    object Activated : PollDeviceLoginResult()
    object Pending : PollDeviceLoginResult()
    object Expired : PollDeviceLoginResult()
    class Failure(val exception: Exception) : PollDeviceLoginResult()
}
