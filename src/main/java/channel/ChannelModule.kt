package channel

import org.koin.dsl.module

/**
 * Gives the ChannelProvider from the "channel" and "channelCode" entries of project.properties.
 */
val channelModule = module {
    single { ChannelProvider(getProperty("channel"), getProperty("channelCode")) }
}
