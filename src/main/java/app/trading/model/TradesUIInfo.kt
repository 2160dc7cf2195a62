/*
 * Holds one trade row for display; equality and hashing look only at price, quantity and time.
 */
package app.trading.model

class TradesUIInfo(
    val price: String,
    val quantity: String,
    val time: String,
    val lastPrice: Double,
    val showPositiveChange: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        return if (other is TradesUIInfo) {
            other.price == this.price && other.quantity == this.quantity && other.time == this.time
        } else {
            false
        }
    }

    /**
     * Hashing price alone stays consistent with equals, since equal rows share a price; lastPrice
     * and showPositiveChange affect neither.
     */
    override fun hashCode(): Int {
        return this.price.hashCode()
    }

    override fun toString(): String {
        return "TradesUIInfo(" +
            "price=$price, " +
            "quantity=$quantity, " +
            "time=$time, " +
            "lastPrice=$lastPrice, " +
            "showPositiveChange=$showPositiveChange" +
            ")"
    }
}
