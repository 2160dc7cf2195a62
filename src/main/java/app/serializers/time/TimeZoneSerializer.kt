/*
 * Serializes kotlinx.datetime.TimeZone as its zone id string and rebuilds it on read through
 * TimeZone.of, keeping the value a primitive string in any format.
 */
package app.serializers.time

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimeZoneSerializer : KSerializer<TimeZone> {
    override val descriptor = PrimitiveSerialDescriptor("TimeZone", PrimitiveKind.STRING)

    /**
     * TimeZone.of resolves the stored id; an id it cannot resolve makes it throw, and that
     * exception is not caught here.
     */
    override fun deserialize(decoder: Decoder): TimeZone =
        TimeZone.of(decoder.decodeString())

    /**
     * Writes the id of value's java.time.ZoneId rather than toString(), so deserialize gets an id string.
     */
    override fun serialize(encoder: Encoder, value: TimeZone) {
        encoder.encodeString(value.toJavaZoneId().id)
    }
}
