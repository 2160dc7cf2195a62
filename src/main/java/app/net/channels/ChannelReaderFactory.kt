package app.net.channels

import io.ktor.utils.io.S_2
import io.ktor.utils.io.a_2

/**
 * Builds an S_2 reader over the given a_2 channel.
 */
interface ChannelReaderFactory {
    fun createReader(channel: a_2): S_2
}
