package app.net.channels

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel

/**
 * Builds an ByteReadChannel reader over the given ByteChannel channel.
 */
interface ChannelReaderFactory {
    fun createReader(channel: ByteChannel): ByteReadChannel
}
