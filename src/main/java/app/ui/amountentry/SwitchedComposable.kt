/*
 * Three public constructors, one per screen, each fix the selector and store their arguments in
 * the shared generic slots. invoke casts those slots back to the types its target composable
 * expects. Each slot's meaning therefore depends on the selector, and a constructor's argument
 * positions must match the casts in its branch. A null or wrongly typed slot fails only when
 * invoke runs, not at construction.
 */
package app.ui.amountentry

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.datepicker.DatePickerScreen
import datepicker.DatePickerState
import app.kyc.screen.KycScreenState
import app.kyc.screen.KycUiState
import app.kyc.screen.ScreenBody

/**
 * Restart block shared by three screens; [selector] picks the pack card (0),
 * the KYC screen body (1) or the date picker screen (any other value).
 */
class SwitchedComposable private constructor(
    @JvmField val selector: Int,
    @JvmField val debug: Boolean,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val payload: Any?,
    @JvmField val onPrimaryAction: (() -> Unit)?,
    @JvmField val onSecondaryAction: Function<*>?,
    @JvmField val modifier: Modifier?,
    @JvmField val defaults: Int,
    @JvmField val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Selector 1 takes screenState and uiState as primary and secondary, onProceed as payload, and
     * onRetry and navigateToSupport as the two actions. The public order changedFlags, defaults is
     * swapped to match the private constructor.
     */
    constructor(
        screenState: KycScreenState?,
        uiState: KycUiState?,
        debug: Boolean,
        onProceed: Function2<*, *, *>?,
        onRetry: (() -> Unit)?,
        navigateToSupport: (() -> Unit)?,
        modifier: Modifier?,
        changedFlags: Int,
        defaults: Int
    ) : this(1, debug, screenState, uiState, onProceed, onRetry, navigateToSupport, modifier, defaults, changedFlags)

    /**
     * Selector 0 takes packName as primary, currency as secondary, coinData as payload, and
     * onInfoIconClick and onCardExpand as the actions.
     */
    constructor(
        packName: String?,
        debug: Boolean,
        coinData: List<*>?,
        onInfoIconClick: (() -> Unit)?,
        onCardExpand: (() -> Unit)?,
        currency: String?,
        modifier: Modifier?,
        changedFlags: Int,
        defaults: Int
    ) : this(0, debug, packName, currency, coinData, onInfoIconClick, onCardExpand, modifier, defaults, changedFlags)

    /**
     * Selector 2 takes title and buttonText as primary and secondary, dateState as payload, and
     * onBackPress and onDateSelect as the actions.
     */
    constructor(
        debug: Boolean,
        title: String?,
        buttonText: String?,
        dateState: DatePickerState?,
        onBackPress: (() -> Unit)?,
        onDateSelect: ((Any?) -> Unit)?,
        modifier: Modifier?,
        changedFlags: Int,
        defaults: Int
    ) : this(2, debug, title, buttonText, dateState, onBackPress, onDateSelect, modifier, defaults, changedFlags)

    /**
     * The incoming changed value is ignored. Each branch passes the captured flags with bit 1 set.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        when (selector) {
            0 -> {
                // The list cast is unchecked, so element types are not verified here. The currency
                // from secondary goes after the two callbacks.
                ShimmerLayout.packCard(
                    primary as String,
                    debug,
                    payload as List<String?>,
                    onPrimaryAction as (() -> Unit),
                    onSecondaryAction as (() -> Unit),
                    secondary as String,
                    modifier,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaults
                )
            }

            1 -> {
                ScreenBody(
                    primary as KycScreenState,
                    secondary as KycUiState,
                    debug,
                    payload as Function2<Composer, Int, Unit>,
                    onPrimaryAction as (() -> Unit),
                    onSecondaryAction as (() -> Unit),
                    modifier,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaults
                )
            }

            else -> {
                // onDateSelect is cast to a one-argument function of any type.
                DatePickerScreen(
                    debug,
                    primary as String,
                    secondary as String,
                    payload as DatePickerState,
                    onPrimaryAction as (() -> Unit),
                    onSecondaryAction as ((Any?) -> Unit),
                    modifier,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaults
                )
            }
        }
    }
}
