/*
 * Keeps the state of a limit-order form in Compose state: a price, a quantity and an amount kept
 * in step through that price, and the text each field shows. Typing in one field derives the other
 * by multiplying or dividing by the price and clears any chosen percent. Once both balance maxima
 * are known, it also queues that field's limit check for half a second later. onPercentSelected
 * fills both fields from a share of a balance maximum, and updateMarketLimits re-applies that
 * share or re-runs lastCheck when the maxima change. Each check yields one MessageItem, and
 * isReadyToSubmit needs it to be MessageItem.None.
 */
package jalterel.buysell

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.amount.MessageItem
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jalterel.R
import trade.BuySellSide
import app.core.NumberUtils
import app.core.toDoubleOrZero
import app.core.toScale
import jalterel.usecase.QtBuySellState.BalanceInfo
import jalterel.usecase.QtBuySellState.PairInfo

/**
 * context is used only to look up message strings, and scope runs the delayed keystroke checks.
 */
class LimitScreenState(
    val context: Context,
    val side: BuySellSide,
    private val scope: CoroutineScope
) {
    /**
     * Written directly by onAmountUpdate, onQuantityUpdate and onPercentSelected, so setAmount is
     * not the only way it changes.
     */
    private val amount: MutableState<Double> = mutableStateOf(0.0)
    fun getAmount(): Double = amount.value
    fun setAmount(value: Double) {
        amount.value = value
    }

    /**
     * Both stay null until balance info arrives, and while either is null the keystroke checks are
     * not queued.
     */
    private val maxQuantity = mutableStateOf<Double?>(null)
    private val maxAmount = mutableStateOf<Double?>(null)
    fun getMaxQuantity(): Double? = maxQuantity.value
    fun getMaxAmount(): Double? = maxAmount.value
    /**
     * Re-applies a selected percent so the filled fields follow the new balance. -1 means no
     * percent is selected, and then manual input is left untouched, but a changed maximum checks it
     * again: the keystroke checks read the maximum it held then (the screen sets it apart, after
     * the limit price or the balance changes), so their verdict would stay on the old one.
     */
    fun updateMarketLimits(balanceInfo: BalanceInfo?) {
        // Compared before the assignments below, because afterwards both sides would always be
        // equal.
        val changed = maxAmount.value != balanceInfo?.maxAmount || maxQuantity.value != balanceInfo?.maxQuantity
        maxAmount.value = balanceInfo?.maxAmount
        maxQuantity.value = balanceInfo?.maxQuantity
        // A kept percent is recomputed from the new maxima, so 50 with a new buy maxQuantity of 4
        // gives quantity 2.
        if (percent.intValue != -1) {
            onPercentSelected(percent.intValue)
        } else if (changed && maxAmount.value != null && maxQuantity.value != null && (getQuantity() > 0.0 || getAmount() > 0.0)) {
            setErrors(listOf(lastCheck()))
        }
    }

    /** The check of the field typed last (the quantity's after a price change). */
    private var lastCheck: () -> MessageItem = ::checkQuantityLimits

    /**
     * Blank input sets an empty list, which has no MessageItem.None in it, so isReadyToSubmit
     * stays false.
     */
    private val errors = mutableStateOf<List<MessageItem>>(emptyList())
    fun setErrors(value: List<MessageItem>) {
        errors.value = value
    }

    /** The verdicts of the last check, as the form shows them. */
    fun getErrors(): List<MessageItem> = errors.value

    private val isValid = mutableStateOf(false)

    private val price = mutableStateOf(0.0)
    private val lastPrice = mutableStateOf(0.0)
    fun getPrice(): Double = price.value
    /**
     * Only the price and the total text change here, and the amount and quantity already entered
     * are not recomputed. The quantity check becomes the one updateMarketLimits re-runs.
     */
    fun setPrice(value: Double) {
        lastPrice.value = value
        price.value = value
        lastCheck = ::checkQuantityLimits
        rawTotal.value = NumberUtils.formatNumber(getPrice(), getMarket()?.amountScale.toScale())
    }

    private val market = mutableStateOf<PairInfo?>(null)
    fun getMarket(): PairInfo? = market.value

    /** Sets the pair the form trades (its limits, scales and symbols). */
    fun setMarket(value: PairInfo?) {
        // Setting a market re-runs no check, so old verdicts stay until the next input or balance
        // change.
        market.value = value
    }
    private val quantity = mutableStateOf(0.0)
    fun getQuantity(): Double = quantity.value
    fun setQuantity(value: Double) {
        quantity.value = value
    }
    /**
     * Each check yields a single item, so this needs the latest check to have passed and all three
     * values to be positive.
     */
    val isReadyToSubmit get() =
        errors.value.contains(MessageItem.None) &&
            getAmount().toDoubleOrZero() > 0.0 &&
            getQuantity() > 0.0 &&
            getPrice() > 0.0

    internal val amountText = mutableStateOf("")
    fun onAmountUpdate(value: String?) {
        // With no price the field text is not mirrored, and checkAmountLimits then reports the
        // missing price before anything else.
        if ((getPrice() > 0.0)) {
            amountText.value = value ?: ""
        }
        amount.value = if (value.isNullOrBlank()) 0.0 else value.toDoubleOrNull().toDoubleOrZero()
        // Marks the amount as the field updateMarketLimits re-checks, and drops the percent so a
        // balance change no longer overwrites manual input.
        lastCheck = ::checkAmountLimits
        percent.intValue = -1
        // 输入为空的时候跳过检查
        if (value.isNullOrBlank()) {
            quantity.value = 0.0
            quantityText.value = ""
            setErrors(emptyList())
            return
        }
        // 只有maxAmount和maxQuantity都不为null才会进行输入检查
        if (maxAmount.value != null && maxQuantity.value != null) {
            // Each keystroke queues its own check, and none is cancelled, so every queued check
            // reads the state as it is when its delay ends.
            scope.launch {
                // 延迟500毫秒后再校验
                delay(500)
                updateValidity(this@LimitScreenState)
                setErrors(listOf(checkAmountLimits()))
            }
        }
        // 输入检查不通过也将数量更新
        quantity.value = amountToQuantity(getAmount())
        if (getPrice() > 0.0) {
            quantityText.value = NumberUtils.formatNumber(
                getQuantity(),
                getMarket()?.quantityScale.toScale()
            )
        }
    }

    internal val quantityText = mutableStateOf("")
    /**
     * Mirrors onAmountUpdate with the fields swapped: the amount is derived as quantity times
     * price.
     */
    fun onQuantityUpdate(value: String?) {
        if (getPrice() > 0.0) {
            quantityText.value = value ?: ""
        }
        quantity.value = if (value.isNullOrBlank()) 0.0 else value.toDoubleOrNull().toDoubleOrZero()
        lastCheck = ::checkQuantityLimits
        percent.intValue = -1
        // 输入为空的时候跳过检查
        if (value.isNullOrBlank()) {
            amount.value = 0.0
            amountText.value = ""
            setErrors(emptyList())
            return
        }
        // 只有maxAmount和maxQuantity都不为null才会进行输入检查
        if (maxAmount.value != null && maxQuantity.value != null) {
            scope.launch {
                // 延迟500毫秒后再校验
                delay(500)
                updateValidity(this@LimitScreenState)
                setErrors(listOf(checkQuantityLimits()))
            }
        }
        // 输入检查不通过也将金额更新
        amount.value = quantityToAmount(getQuantity())
        if (getPrice() > 0.0) {
            amountText.value = NumberUtils.formatNumber(
                getAmount(),
                getMarket()?.amountScale.toScale()
            )
        }
    }

    /**
     * Null or zero returns 0 at once, so a cleared field stays 0 instead of being multiplied.
     */
    private fun quantityToAmount(value: Double?): Double {
        if (value == null || value == 0.0) return 0.0
        return if (side is BuySellSide.Buy) value * getPrice()
        else value * getPrice()
    }

    /**
     * Null or zero returns 0 without dividing by the price.
     */
    private fun amountToQuantity(value: Double?): Double {
        if (value == null || value == 0.0) return 0.0
        return if (side is BuySellSide.Buy) value / getPrice()
        else value / getPrice()
    }

    /**
     * -1 表示没有选择的百分比
     */
    private val percent = mutableIntStateOf(-1)
    /**
     * The percent is stored only when a price is set, so without one a later balance update will
     * not re-apply it.
     */
    fun onPercentSelected(value: Int) {
        if (getPrice() > 0.0) {
            percent.intValue = value
        }
        if (side is BuySellSide.Buy) {
            // At 100 or more the maximum is taken as is rather than scaled, so 25 with maxQuantity
            // 8 gives 2, and 100 gives exactly 8.
            quantity.value =
                (if (value >= 100) maxQuantity.value else maxQuantity.value?.let { it * value / 100 }).toDoubleOrZero()
            amount.value = quantityToAmount(getQuantity())
            if (getPrice() > 0.0) {
                amountText.value = NumberUtils.formatNumber(
                    getAmount(),
                    getMarket()?.amountScale.toScale()
                )
                quantityText.value = NumberUtils.formatNumber(
                    getQuantity(),
                    getMarket()?.quantityScale.toScale()
                )
            }
            // Unlike typing, a percent choice is checked at once, without the delay.
            setErrors(listOf(checkQuantityLimits()))
        } else {
            // The sell side scales maxAmount instead, and derives the quantity by dividing by the
            // price.
            amount.value =
                (if (value >= 100) maxAmount.value else maxAmount.value?.let {
                    it * value / 100
                }).toDoubleOrZero()
            quantity.value = amountToQuantity(getAmount())
            if (getPrice() > 0.0) {
                amountText.value = NumberUtils.formatNumber(
                    getAmount(),
                    getMarket()?.amountScale.toScale()
                )
                quantityText.value = NumberUtils.formatNumber(
                    getQuantity(),
                    getMarket()?.quantityScale.toScale()
                )
            }
            setErrors(listOf(checkAmountLimits()))
        }
    }

    /**
     * The delayed checks call this with the state passed in explicitly before they set their
     * errors.
     */
    fun updateValidity(state: LimitScreenState) {
        state.isValid.value = if (state.side is BuySellSide.Buy) {
            state.getAmount() == state.getMaxAmount().toDoubleOrZero()
        } else {
            state.getAmount() == state.amountToQuantity(state.getAmount())
        }
    }

    /**
     * Set only by setPrice, which writes the price formatted to the amount scale; it is exposed
     * read-only as totalText.
     */
    private val rawTotal = mutableStateOf("")
    internal val totalText: State<String> get() = this.rawTotal
    /**
     * Tests run in order and the first failure is returned: missing price, empty amount text,
     * market minimum, then the side-specific limits. The empty test reads amountText, which only
     * follows input while a price is set.
     */
    fun checkAmountLimits(): MessageItem {
        if (getPrice() <= 0.0 && getAmount() > 0.0) {
            return MessageItem.Amount(context.getString(R.string.operation_limittotalprice), false)
        }
        if (amountText.value.isBlank() || amountText.value.toDoubleOrNull() == 0.0) {
            return MessageItem.Amount(context.getString(R.string.quick_trade_amount_empty), false)
        }

        if (getAmount() < getMarket()?.minimum.toDoubleOrZero()) {
            return MessageItem.Amount(
                context.getString(
                    R.string.quick_trade_min_error,
                    NumberUtils.formatNumber(getMarket()?.minimum, getMarket()?.amountScale.toScale()),
                    getMarket()?.baseSymbol
                ), false
            )
        }

        // For sell, a zero balance is reported before the market maximum, and the balance maximum
        // is tested last.
        return if (side == BuySellSide.Sell) {
            // 卖
            if (maxAmount.value.toDoubleOrZero() == 0.0) {
                MessageItem.Amount(
                    context.getString(R.string.quick_trade_balance_error, getMarket()?.baseSymbol),
                    true
                )
            } else if (getAmount() > getMarket()?.maximum.toDoubleOrZero()) {
                MessageItem.Amount(
                    context.getString(
                        R.string.quick_trade_max_error,
                        NumberUtils.formatNumber(getMarket()?.maximum, getMarket()?.amountScale.toScale()),
                        getMarket()?.baseSymbol
                    ), false
                )
            } else if (getAmount() > maxAmount.value.toDoubleOrZero()) {
                MessageItem.Amount(
                    context.getString(
                        R.string.quick_trade_net_error,
                        getMarket()?.baseSymbol,
                        NumberUtils.formatNumber(maxAmount.value, getMarket()?.amountScale.toScale()),
                        getMarket()?.baseSymbol
                    ),
                    true
                )
            } else {
                MessageItem.None
            }
        } else {
            // 买
            if (getAmount() > getMarket()?.maximum.toDoubleOrZero()) {
                MessageItem.Amount(
                    context.getString(
                        R.string.quick_trade_max_error,
                        NumberUtils.formatNumber(getMarket()?.maximum, getMarket()?.amountScale.toScale()),
                        getMarket()?.baseSymbol
                    ), false
                )
            } else if (amountToQuantity(getAmount()) > getMaxQuantity().toDoubleOrZero()) {
                MessageItem.Amount(
                    context.getString(
                        R.string.quick_trade_insufficient_balance,
                        getMarket()?.quoteSymbol
                    ), false
                )
            } else {
                MessageItem.None
            }
        }
    }

    /**
     * Checks quantity in the same order as checkAmountLimits, turning the market minimum and
     * maximum into quantities by dividing by the price.
     */
    fun checkQuantityLimits(): MessageItem {
        if (getPrice() <= 0.0 && getQuantity() > 0.0) {
            return MessageItem.Quantity(context.getString(R.string.operation_limitprice), false)
        }
        if (quantityText.value.isBlank() || quantityText.value.toDoubleOrNull() == 0.0) {
            return MessageItem.Quantity(context.getString(R.string.quick_trade_cost_empty), false)
        }

        return if (side is BuySellSide.Sell) {
            // 卖
            if (maxAmount.value.toDoubleOrZero() == 0.0) {
                MessageItem.Quantity(
                    context.getString(R.string.quick_trade_balance_error, getMarket()?.baseSymbol),
                    true
                )
            } else if (quantityToAmount(getQuantity()) < getMarket()?.minimum.toDoubleOrZero()) {
                MessageItem.Quantity(
                    context.getString(
                        R.string.quick_trade_min_error_quantity,
                        NumberUtils.formatNumber(
                            amountToQuantity(getMarket()?.minimum),
                            getMarket()?.quantityScale.toScale(),
                            RoundingMode.UP
                        ),
                        getMarket()?.quoteSymbol
                    ), false
                )
            } else if (getQuantity() > amountToQuantity(getMarket()?.maximum)) {
                MessageItem.Quantity(
                    context.getString(
                        R.string.quick_trade_max_error_quantity,
                        NumberUtils.formatNumber(
                            amountToQuantity(getMarket()?.maximum),
                            getMarket()?.quantityScale.toScale()
                        ),
                        getMarket()?.quoteSymbol
                    ), false
                )
            } else if (quantityToAmount(getQuantity()) > maxAmount.value.toDoubleOrZero()) {
                MessageItem.Quantity(
                    context.getString(
                        R.string.quick_trade_net_error,
                        getMarket()?.quoteSymbol,
                        NumberUtils.formatNumber(
                            amountToQuantity(maxAmount.value),
                            getMarket()?.quantityScale.toScale()
                        ),
                        getMarket()?.quoteSymbol
                    ),
                    false
                )
            } else {
                MessageItem.None
            }
        } else {
            // 买
            if (getMaxQuantity() == 0.0) {
                MessageItem.Quantity(
                    context.getString(R.string.quick_trade_balance_empty, getMarket()?.quoteSymbol),
                    false
                )
            } else if (getQuantity() < amountToQuantity(getMarket()?.minimum.toDoubleOrZero())) {
                MessageItem.Quantity(
                    context.getString(
                        R.string.quick_trade_min_error_quantity,
                        NumberUtils.formatNumber(
                            amountToQuantity(getMarket()?.minimum),
                            getMarket()?.quantityScale.toScale(),
                            RoundingMode.UP
                        ),
                        getMarket()?.quoteSymbol
                    ), false
                )
            } else if (getQuantity() > amountToQuantity(getMarket()?.maximum)) {
                MessageItem.Quantity(
                    context.getString(
                        R.string.quick_trade_max_error_quantity,
                        NumberUtils.formatNumber(
                            amountToQuantity(getMarket()?.maximum),
                            getMarket()?.quantityScale.toScale()
                        ),
                        getMarket()?.quoteSymbol
                    ), false
                )
            } else if (getQuantity() > maxQuantity.value.toDoubleOrZero()) {
                MessageItem.Quantity(
                    context.getString(
                        R.string.quick_trade_insufficient_balance,
                        getMarket()?.quoteSymbol
                    ),
                    false
                )
            } else {
                MessageItem.None
            }
        }
    }
}
