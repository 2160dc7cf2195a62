package mapping

import app.dralaro.CoinMapperFunction2

/**
 * Maps one database row, given as its column values in table order, to the row's model (the
 * lowered form of a generated query's mapper). [instantCoin] maps an InstantCoin row (25 columns).
 */
fun interface RowMapper {
    fun map(columns: Array<Any>): Any

    companion object {
        @JvmField
        val instantCoin = RowMapper { c ->
            CoinMapperFunction2.coinMapper(
                c[0] as Long, c[1] as Long, c[2] as String, c[3] as String, c[4] as String, c[5] as String,
                c[6] as Long, c[7] as Long, c[8] as String, c[9] as Long, c[10] as Long,
                c[11] as Double, c[12] as Double, c[13] as Double, c[14] as Double, c[15] as Double,
                c[16] as Long, c[17] as Double, c[18] as Double, c[19] as Double, c[20] as Double,
                c[21] as Long, c[22] as Long, c[23] as Double, c[24] as Double,
            )
        }
    }
}
