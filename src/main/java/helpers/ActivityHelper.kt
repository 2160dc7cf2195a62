package helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Screen helpers of the classic (view) screens: hiding the soft keyboard, emptying a screen's
 * fragment back stack, and the coin amount conversions between a decimal amount and the coin's
 * smallest unit (satoshi-like: amount x 10^decimals).
 */
object ActivityHelper {

    /** Hides the soft keyboard of [activity]'s focused view (or its window); no-op without one. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        val view: View = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Pops every entry of [activity]'s fragment back stack (a FragmentActivity's; others have none). */
    @JvmStatic
    fun clearBackStack(activity: Activity?) {
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        if (manager.isStateSaved || manager.backStackEntryCount == 0) return
        manager.popBackStack(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** [amount] in the coin's smallest unit (amount x 10^[decimals], rounded down). */
    @JvmStatic
    fun toSmallestUnit(decimals: Int, amount: BigDecimal): Long =
        amount.movePointRight(decimals).setScale(0, RoundingMode.DOWN).longValueExact()

    /** As [toSmallestUnit] for the amount's text ("0.5"). */
    @JvmStatic
    fun toSmallestUnit(decimals: Int, amount: String): Long = toSmallestUnit(decimals, BigDecimal(amount.trim()))

    /**
     * [units] of the smallest unit as a decimal amount of a coin with [totalDecimals]: rounded down
     * to [displayDecimals] places when that is above 0 (0 keeps every place), trailing zeros dropped.
     */
    @JvmStatic
    fun formatAmount(totalDecimals: Int, displayDecimals: Int, units: BigDecimal): String {
        var amount = units.movePointLeft(totalDecimals)
        if (displayDecimals > 0) amount = amount.setScale(displayDecimals, RoundingMode.DOWN)
        val plain = amount.stripTrailingZeros()
        return (if (plain.scale() < 0) plain.setScale(0) else plain).toPlainString()
    }

    @JvmStatic
    fun formatAmount(totalDecimals: Int, displayDecimals: Int, units: Long): String =
        formatAmount(totalDecimals, displayDecimals, BigDecimal.valueOf(units))
}
