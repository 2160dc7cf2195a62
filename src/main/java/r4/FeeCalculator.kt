package r4

import java.math.BigDecimal
import java.math.RoundingMode
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.FeeSlab

/**
 * The network fee of sending the selected coin, from its fee slabs (Coin.initialFeesSlabs, in coin
 * units), in the coin's smallest units (totalDecimalPlaces). A slab's fee is rounded up to
 * [feeDecimalPlaces] decimals. Without slabs, sending costs no network fee.
 */
class FeeCalculator(private val feeDecimalPlaces: Int) {

    private fun decimals(): Int = CoinManager.getInstance().getSelectedCoin().totalDecimalPlaces

    private fun slabs(): List<FeeSlab> = CoinManager.getInstance().getSelectedCoin().initialFeesSlabs.orEmpty()

    private fun toUnits(value: BigDecimal): Long =
        value.setScale(feeDecimalPlaces, RoundingMode.UP).movePointRight(decimals()).setScale(0, RoundingMode.UP).longValueExact()

    /** The fee of sending [amount] smallest units: the fee of the slab the amount falls in (the first for 0). */
    fun calculateFee(amount: Long): Long {
        val slabs = slabs()
        if (slabs.isEmpty()) return 0L
        val coins = BigDecimal(amount).movePointLeft(decimals())
        val slab = slabs.firstOrNull { coins >= it.slabStart && (it.slabEnd == null || coins <= it.slabEnd) }
            ?: if (coins < slabs.first().slabStart) slabs.first() else slabs.last()
        return toUnits(slab.fees)
    }

    /**
     * The largest amount (smallest units) that [balance] can send once its slab's fee, the GST on
     * that fee (the coin's gstPercent) and TDS at [tdsPercent] percent of the amount are taken out;
     * 0 when the balance covers no fee.
     */
    fun maxSendableAmount(balance: Long, tdsPercent: Double): Long? {
        var best = 0L
        val gstPercent = CoinManager.getInstance().getSelectedCoin().gstPercent
        val candidates = slabs().map { toUnits(it.fees) }.ifEmpty { listOf(0L) }
        for (fee in candidates) {
            val gst = BigDecimal(fee).multiply(BigDecimal(gstPercent)).movePointLeft(2).setScale(0, RoundingMode.HALF_UP).toLong()
            val amount = BigDecimal(balance - fee - gst)
                .divide(BigDecimal.ONE + BigDecimal(tdsPercent).movePointLeft(2), 0, RoundingMode.DOWN).toLong()
            // The amount only counts when it falls in the slab whose fee was taken out.
            if (amount > best && calculateFee(amount) == fee) best = amount
        }
        return best
    }
}
