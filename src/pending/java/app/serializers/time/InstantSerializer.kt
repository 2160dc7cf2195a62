package app.serializers.time

import Sj.c_2
import Uj.k_2
import Vj.d_2

/**
 * Serialized form is value.toString(); reading it back relies on Qj.e_2.a accepting that same
 * text.
 */
object InstantSerializer : c_2<Qj.e_2> {
    override val descriptor = k_2.a("Instant", Uj.e_2.i_2)

    override fun deserialize(decoder: d_2): Qj.e_2 =
        Qj.e_2.a(decoder.J())

    override fun serialize(encoder: Vj.e_2, value: Qj.e_2) {
        encoder.g0(value.toString())
    }
}
