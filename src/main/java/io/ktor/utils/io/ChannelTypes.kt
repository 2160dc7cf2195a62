// Adapter: shrunk names of Ktor's byte channels: a_2 = ByteChannel, S_2 = ByteReadChannel, V_2 = ByteWriteChannel.
package io.ktor.utils.io

typealias a_2 = ByteChannel
typealias S_2 = ByteReadChannel
typealias V_2 = ByteWriteChannel
