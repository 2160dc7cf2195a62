/*
 * Converts kotlinx.datetime.LocalDateTime to and from an ISO local date-time string with no zone
 * or offset. Reading goes through java.time's parser and then converts to the kotlinx type.
 * Writing uses the kotlinx type's text form, which that parser reads back.
 */
package app.serializers.time

import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import java.time.LocalDateTime
import java.time.format.DateTimeParseException

object LocalDateTimeSerializer : KSerializer<kotlinx.datetime.LocalDateTime> {
    override val descriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    /**
     * java.time's DateTimeParseException is rethrown as IllegalArgumentException with the original
     * as cause, so callers catch a single exception type.
     */
    override fun deserialize(decoder: Decoder): kotlinx.datetime.LocalDateTime {
        return try {
            val receviedDate = decoder.decodeString()
            LocalDateTime.parse(receviedDate).toKotlinLocalDateTime()
        } catch (e: DateTimeParseException) {
            throw IllegalArgumentException(e)
        }
    }

    /**
     * toString gives ISO text such as date, 'T', then time, which java.time LocalDateTime.parse
     * accepts.
     */
    override fun serialize(encoder: Encoder, value: kotlinx.datetime.LocalDateTime) {
        encoder.encodeString(value.toString())
    }
}
