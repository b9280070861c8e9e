package channel

/**
 * The distribution channel that this package was built for: [channel] is the market code ("001"
 * to "005"), and the channel code is the finer code that is sent to the server as realChannel.
 */
class ChannelProvider(val channel: String, private val channelCode: String) {

    fun getChannelCode(): String = channelCode
}
