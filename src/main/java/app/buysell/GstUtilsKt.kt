/*
 * Reports whether the first GST-typed fee carries an amount above zero.
 */
package app.buysell

import app.core.NumberUtils
import me.FeeType
import me.FeeItem

fun hasGstAmount(fees: List<FeeItem>): Boolean =
    NumberUtils.orZero(fees.firstOrNull { it.type == FeeType.Gst }?.amount) > 0.0
