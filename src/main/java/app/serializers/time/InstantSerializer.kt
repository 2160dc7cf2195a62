/*
 * Maps kotlinx.datetime.Instant to and from one string value for kotlinx.serialization, so formats
 * such as JSON see a plain primitive, not a nested object.
 */
package app.serializers.time

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serialized form is value.toString(); reading it back relies on kotlinx.datetime.Instant.parse accepting that same
 * text.
 */
object InstantSerializer : KSerializer<kotlinx.datetime.Instant> {
    /**
     * STRING kind makes encoders write a single quoted value; "Instant" names the descriptor.
     */
    override val descriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    /**
     * Malformed text makes Instant.parse throw, and nothing here catches or wraps it.
     */
    override fun deserialize(decoder: Decoder): kotlinx.datetime.Instant =
        kotlinx.datetime.Instant.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: kotlinx.datetime.Instant) {
        encoder.encodeString(value.toString())
    }
}
