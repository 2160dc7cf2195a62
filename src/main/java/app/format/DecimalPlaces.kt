package app.format

import app.core.NumberUtils

/** How many decimals a pair's prices ([price]) and coin quantities ([quantity]) show. */
data class DecimalPlaces(val price: Int, val quantity: Int) {
    fun price(value: Double): String = NumberUtils.format(value, price)

    fun quantity(value: Double): String = NumberUtils.format(value, quantity)
}
