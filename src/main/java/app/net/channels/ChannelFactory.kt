package app.net.channels

import io.ktor.utils.io.V_2
import io.ktor.utils.io.a_2

/**
 * Wraps a plain a_2 channel and returns the result as V_2.
 */
interface ChannelFactory {
    fun wrap(plainChannel: a_2): V_2
}
