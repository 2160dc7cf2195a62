/*
 * Stores a kotlinx.datetime.UtcOffset as offset text and reads it back through
 * java.time.ZoneOffset.of. For example, "+05:30" parses to that offset, and a zero offset written
 * as "Z" is accepted again on read.
 */
package app.serializers.time

import kotlinx.datetime.UtcOffset
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import java.time.DateTimeException
import java.time.ZoneOffset

object UtcOffsetSerializer : KSerializer<UtcOffset> {
    override val descriptor = PrimitiveSerialDescriptor("UtcOffset", PrimitiveKind.STRING)

    /**
     * ZoneOffset.of rejects bad text or offsets beyond ±18:00 with DateTimeException, which is
     * rethrown as IllegalArgumentException with the original cause.
     */
    override fun deserialize(decoder: Decoder): UtcOffset {
        return try {
            UtcOffset(ZoneOffset.of(decoder.decodeString()))
        } catch (e: DateTimeException) {
            throw IllegalArgumentException(e)
        }
    }

    override fun serialize(encoder: Encoder, value: UtcOffset) {
        encoder.encodeString(value.toString())
    }
}
