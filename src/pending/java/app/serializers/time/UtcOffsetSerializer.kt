package app.serializers.time

import Qj.b_2
import Qj.i_2
import Sj.c_2
import Uj.k_2
import Vj.d_2

import java.time.DateTimeException
import java.time.ZoneOffset

object UtcOffsetSerializer : c_2<i_2> {
    override val descriptor = k_2.a("UtcOffset", Uj.e_2.i_2)

    override fun deserialize(decoder: d_2): i_2 {
        // ZoneOffset.of accepts forms like "Z" or "+05:30" within ±18:00; anything else throws
        // DateTimeException.
        return try {
            i_2(ZoneOffset.of(decoder.J()))
        } catch (e: DateTimeException) {
            throw b_2(e)
        }
    }

    override fun serialize(encoder: Vj.e_2, value: i_2) {
        encoder.g0(value.toString())
    }
}
