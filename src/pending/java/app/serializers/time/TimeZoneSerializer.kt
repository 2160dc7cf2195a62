package app.serializers.time

import Qj.g_2
import Sj.c_2
import Uj.k_2
import Vj.d_2

object TimeZoneSerializer : c_2<g_2> {
    override val descriptor = k_2.a("TimeZone", Uj.e_2.i_2)

    override fun deserialize(decoder: d_2): g_2 =
        g_2.a(decoder.J())

    /**
     * Writes the id of value.a rather than toString(), so deserialize gets an id string.
     */
    override fun serialize(encoder: Vj.e_2, value: g_2) {
        encoder.g0(value.a.id)
    }
}
