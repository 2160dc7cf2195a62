package app.serializers.time

import Qj.b_2
import Sj.c_2
import Uj.k_2
import Vj.d_2

import java.time.LocalDateTime
import java.time.format.DateTimeParseException

object LocalDateTimeSerializer : c_2<Qj.f_2> {
    override val descriptor =
        k_2.a("LocalDateTime", Uj.e_2.i_2)

    /**
     * LocalDateTime.parse takes ISO-8601 local date-time text with no offset or zone.
     */
    override fun deserialize(decoder: d_2): Qj.f_2 {
        return try {
            val receviedDate = decoder.J()
            Qj.f_2(LocalDateTime.parse(receviedDate))
        } catch (e: DateTimeParseException) {
            throw b_2(e)
        }
    }

    override fun serialize(encoder: Vj.e_2, value: Qj.f_2) {
        encoder.g0(value.toString())
    }
}
