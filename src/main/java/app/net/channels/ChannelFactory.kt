package app.net.channels

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel

/**
 * Wraps a plain ByteChannel channel and returns the result as ByteWriteChannel.
 */
interface ChannelFactory {
    fun wrap(plainChannel: ByteChannel): ByteWriteChannel
}
