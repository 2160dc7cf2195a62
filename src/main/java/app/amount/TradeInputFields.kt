/*
 * Builds a trade entry card with a quantity field, a percentage selector and an amount field, plus
 * a shimmer placeholder card and a sample list of validation messages. TradeInputFields records
 * which arguments changed into two flag words and skips its body only when every argument is
 * reported unchanged. Otherwise it resolves the defaulted modifier and items, remembers a focus
 * handle and reads the keyboard controller before emitting the card. The first quantity entry and
 * the first amount entry in items each set their field's error text and hint. Both composables end
 * by storing a restart block that calls them again with the same arguments.
 */
package app.amount

import androidx.compose.ui.a_2
import alignment.Alignments
import androidx.compose.ui.platform.q0_2
import booleans.NullableBooleans
import collections.EmptyItemList
import collections.ListFactory
import focus.FocusHandle
import focusactions.FocusAction
import functions.Lambda3
import inputcallbacks.DecimalInputCallback
import inputcallbacks.DecimalTextCallback
import inputs.InputFields
import keyboardactions.KeyboardAction
import keyhash.KeyHashes
import lambdas.ComposableLambdas
import layouts.Arrangements
import layouts.ColumnContentScope
import layouts.ColumnMeasure
import material.NodeContent
import measure.Materializers
import percentage.PercentageSelectors
import ranges.TextRanges
import resources.Strings
import restarts.RestartCallbacks
import runtime.ComposeErrors
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.UiComposer
import runtime.*
import runtime.UpdaterHolder
import app.ui.shimmer.ShimmerState
import textinput.KeyboardActionSet
import textinput.KeyboardSettings
import uinodes.UiNodes
import input.FieldValue
import widgets.Cards
import widgets.Spacers
import java.util.Locale
import kotlin.Pair
import kotlin.Unit
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Change flags arrive in changed and changed1, and defaults marks omitted arguments, with bit
 * 0x10000 for modifier and 0x20000 for items. Items must be non-null whenever its defaults bit is
 * clear, because it is dereferenced with !! before use.
 */
fun TradeInputFields(
    hasError: Boolean,
    amount: String,
    quantity: String,
    balanceDisabled: Boolean,
    selectedPercentage: Int,
    isEnabled: Boolean,
    onAmountUpdate: (String) -> Unit,
    onQuantityUpdate: (String) -> Unit,
    onPercentageSelect: (Int) -> Unit,
    amountBalance: Double?,
    quantityBalance: Double?,
    decimalPlacement: Pair<Int, Int>,
    showBalance: Boolean,
    coinCode: String,
    currency: String,
    onBalanceClick: () -> Unit,
    modifier: Modifier?,
    items: List<MessageItem>?,
    composer: UiComposer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // Opens the restart group whose scope, closed at the end, lets this call be run again on its
    // own.
    val restartComposer = composer.startRestartGroup(-942731832)
    // Record which arguments changed so that an unchanged call can be skipped
    var dirty: Int
    // Each argument owns a three-bit slot. A set defaults bit forces 6, which the skip check
    // treats as unchanged. A caller-supplied value is kept as is. Otherwise the composer is asked,
    // giving 4 when changed and 2 when not, so an unchanged hasError leaves dirty as changed or 2.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = changed or (if (restartComposer.changed(hasError)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(amount)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(quantity)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(balanceDisabled)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(selectedPercentage)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changed(isEnabled)) 131072 else 65536)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        // Function arguments use changedInstance, which compares references, so a freshly created
        // lambda counts as changed even if it behaves the same.
        dirty = dirty or (if (restartComposer.changedInstance(onAmountUpdate)) 1048576 else 524288)
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onQuantityUpdate)) 8388608 else 4194304)
    }
    // The test is inverted but the outcome matches the other slots: a defaulted argument sets
    // 0x6000000, otherwise the composer is asked only when the caller left the slot blank.
    if ((defaults and 0x100) == 0) {
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onPercentageSelect)) 67108864 else 33554432)
        }
    } else {
        dirty = dirty or 100663296
    }
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (restartComposer.changed(amountBalance)) 536870912 else 268435456)
    }
    // The arguments after amountBalance go into a second word, whose slot layout starts again at
    // bit 1 with quantityBalance.
    var dirty1: Int
    if ((defaults and 0x400) != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (restartComposer.changed(quantityBalance)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((defaults and 0x800) != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(decimalPlacement)) 32 else 16)
    }
    if ((defaults and 0x1000) != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(showBalance)) 256 else 128)
    }
    if ((defaults and 0x2000) != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(coinCode)) 2048 else 1024)
    }
    if ((defaults and 0x4000) != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(currency)) 16384 else 8192)
    }
    if ((0x8000 and defaults) != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changedInstance(onBalanceClick)) 131072 else 65536)
    }
    // Modifier and items keep their passed values for now; defaults replace them only once the
    // body is known to run.
    val modifierDefault = defaults and 0x10000
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirty1 = dirty1 or 0x180000
        currentModifier = modifier
    } else {
        currentModifier = modifier
        if ((changed1 and 0x180000) == 0) {
            dirty1 = dirty1 or (if (restartComposer.changed(modifier)) 1048576 else 524288)
        }
    }
    val itemsDefault = defaults and 0x20000
    var currentItems: List<MessageItem>?
    if (itemsDefault != 0) {
        dirty1 = dirty1 or 0xc00000
        currentItems = items
    } else {
        currentItems = items
        if ((changed1 and 0xc00000) == 0) {
            // The list is compared by instance, so an equal but newly built list still marks this
            // slot changed.
            dirty1 = dirty1 or (if (restartComposer.changedInstance(items)) 8388608 else 4194304)
        }
    }
    // The masks keep bit 0 and the unchanged bit of each slot: 0x12492493 against 0x12492492
    // checks ten slots, and 0x492493 against 0x492492 checks eight. If amount alone changed, bit 5
    // is set instead of bit 4, the comparison fails and the body runs even when skipping is
    // allowed.
    if ((0x12492493 and dirty) != 306783378 || (dirty1 and 0x492493) != 4793490 || !restartComposer.isSkipping()) {
        if (modifierDefault != 0) {
            // Defaults are substituted only on this path, so the skip branch carries the passed
            // values into the restart block.
            currentModifier = Modifier.a_2.b
        }
        if (itemsDefault != 0) {
            currentItems = EmptyItemList.instance
        }
        restartComposer.startReplaceableGroup(1326306047)
        // It is remembered with no key, so one FocusHandle lives as long as this call site and is
        // later given to the amount field.
        var rememberedFocus = restartComposer.rememberedValue()
        if (rememberedFocus === UiComposer.Empty) {
            rememberedFocus = FocusHandle()
            restartComposer.updateRememberedValue(rememberedFocus)
        }
        val focusHandle = rememberedFocus as FocusHandle
        restartComposer.end(false)
        val keyboard = restartComposer.consume(q0_2.m_3) as SoftwareKeyboardController
        // Only the first Quantity and first Amount entries count. Later duplicates are ignored,
        // and an empty list leaves both fields without an error.
        val itemList: Iterable<MessageItem> = currentItems!!
        val quantityError = itemList.firstOrNull { it is MessageItem.Quantity } as? MessageItem.Quantity
        val amountError = itemList.firstOrNull { it is MessageItem.Amount } as? MessageItem.Amount
        // The card receives only the modifier's state. dirty1 shr 18 and 0xe moves the modifier
        // slot from bits 19 to 21 into bits 1 to 3, so an unchanged modifier gives 2 or 0x180,
        // that is 0x182.
        Cards.card(
            currentModifier,
            null,
            ComposableLambdas.composable(
                restartComposer,
                -2023898053,
                object : Lambda3<ColumnContentScope, UiComposer, Int, Unit> {
                    override fun invoke(scope: ColumnContentScope, innerComposer: UiComposer, innerChanged: Int) {
                        // Skips only when bits 0 and 4 of innerChanged read exactly 16 and the
                        // composer allows skipping; e.g. 0x12 masks to 16 and may skip, 0x11 does
                        // not.
                        if ((innerChanged and 0x11) == 16 && innerComposer.isSkipping()) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            val baseModifier = Modifier.a_2.b
                            // Padding of 16 goes on a fresh base modifier inside the card,
                            // separate from the modifier given to the card itself.
                            val paddedModifier = androidx.compose.foundation.layout.e_2.f(16f, baseModifier)
                            innerComposer.startReplaceableGroup(-483455358)
                            val measurePolicy =
                                ColumnMeasure.measurePolicy(Arrangements.top, Alignments.Companion.start, innerComposer)
                            innerComposer.startReplaceableGroup(-1323940314)
                            val keyHash = innerComposer.compoundKeyHash()
                            val localMap = innerComposer.currentCompositionLocalMap()
                            val factory = UiNodes.Companion.constructor
                            val content = Materializers.materializerOf(paddedModifier)
                            // As in the balance row, an applier that is not a NodeApplier is
                            // reported first, and on recomposition the existing column node is
                            // reused rather than created.
                            if (innerComposer.applier() !is NodeApplier<*>) {
                                ComposeErrors.invalidApplier()
                            }
                            // Emit the column layout node
                            innerComposer.startReusableNode()
                            if (innerComposer.isInserting()) {
                                innerComposer.createNode(factory)
                            } else {
                                innerComposer.useNode()
                            }
                            NodeUpdater.set(innerComposer, measurePolicy, UiNodes.Companion.setMeasurePolicy)
                            NodeUpdater.set(innerComposer, localMap, UiNodes.Companion.setResolvedCompositionLocals)
                            val setKeyHash = UiNodes.Companion.setCompositeKeyHash
                            if (innerComposer.isInserting() || innerComposer.rememberedValue() != keyHash) {
                                KeyHashes.update(keyHash, innerComposer, keyHash, setKeyHash)
                            }
                            NodeContent.emit(0, content, UpdaterHolder(innerComposer), innerComposer, 2058660585)
                            val quantityLabel = Strings.string(2131951903, innerComposer)
                            val quantityPlaceholder = Strings.string(2131953303, innerComposer)
                            // The range's start and end both equal the text length, e.g. 4 and 4
                            // for "12.5", placing it after the last character on every
                            // recomposition.
                            val quantityValue = FieldValue(quantity, TextRanges.of(quantity.length, quantity.length), 4)
                            val hasQuantityError = quantityError != null
                            val quantityErrorText = quantityError?.text
                            // The hint calls a composable string lookup only on the sticky branch,
                            // so it sits in its own replaceable group and later slots stay aligned
                            // when that branch flips.
                            innerComposer.startReplaceableGroup(-1402559779)
                            val quantityHint: String?
                            if (NullableBooleans.isTrue(quantityError?.sticky)) {
                                quantityHint = Strings.formattedString(2131953300, arrayOf<Any?>(currency), innerComposer)
                                    .uppercase(Locale.ROOT)
                            } else {
                                quantityHint = null
                            }
                            innerComposer.endReplaceableGroup()
                            val quantityOptions = KeyboardSettings(3, 6, 17)
                            innerComposer.startReplaceableGroup(-1402544240)
                            // Created once around the focus handle and never rebuilt, since the
                            // handle itself is remembered without a key.
                            var focusAction = innerComposer.rememberedValue()
                            val empty = UiComposer.Empty
                            if (focusAction === empty) {
                                focusAction = FocusAction(focusHandle, 6)
                                innerComposer.updateRememberedValue(focusAction)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onQuantityDone = focusAction as (Any?) -> Unit
                            innerComposer.endReplaceableGroup()
                            val quantityActions = KeyboardActionSet(onQuantityDone, null, null, 62)
                            innerComposer.startReplaceableGroup(-1402574818)
                            val quantityCallback = onQuantityUpdate
                            // Uses or rather than ||, so both changed calls always run. Each call
                            // records its value in the slot, and short-circuiting would leave
                            // decimalPlacement unrecorded whenever the callback changed.
                            val quantityChanged =
                                innerComposer.changed(quantityCallback) or innerComposer.changed(decimalPlacement)
                            var quantityHandler = innerComposer.rememberedValue()
                            if (quantityChanged || quantityHandler === empty) {
                                // The handler receives decimalPlacement at construction, which is
                                // why a change to it must rebuild the handler as well as a new
                                // onQuantityUpdate.
                                quantityHandler = DecimalInputCallback(7, quantityCallback, decimalPlacement)
                                innerComposer.updateRememberedValue(quantityHandler)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onQuantityChange = quantityHandler as (Any?) -> Unit
                            innerComposer.endReplaceableGroup()
                            // The quantity field gets coinCode as its label content and a
                            // QuantityBalanceRow built from hasError, quantityBalance, showBalance
                            // and decimalPlacement. Unlike the amount field, it receives no focus
                            // handle.
                            InputFields.field(
                                quantityPlaceholder, quantityValue, onQuantityChange, null, quantityLabel,
                                quantityErrorText, quantityHint, onBalanceClick, hasQuantityError, false, false, true,
                                null,
                                ComposableLambdas.composable(innerComposer, 30774667, CoinCodeLabel(coinCode)),
                                ComposableLambdas.composable(
                                    innerComposer, -345058804,
                                    QuantityBalanceRow(hasError, quantityBalance, showBalance, decimalPlacement, coinCode)
                                ),
                                null, quantityOptions, quantityActions, false, 0, 0, null, null, null, null, 0, 0f,
                                null, innerComposer, 0, 27696, 0, 268211720
                            )
                            innerComposer.startReplaceableGroup(-1402511993)
                            // The selector appears in one place only: below the quantity field
                            // when hasError is false, below the amount field when it is true. The
                            // group around it keeps the slot layout stable either way.
                            if (!hasError) {
                                PercentageSelectors.selector(
                                    selectedPercentage, 3072, 0, innerComposer,
                                    androidx.compose.foundation.layout.e_2.j(baseModifier, 0f, 8f, 0f, 0f, 13),
                                    onPercentageSelect, isEnabled
                                )
                            }
                            innerComposer.endReplaceableGroup()
                            Spacers.vertical(20f, innerComposer, 6)
                            val amountLabel = Strings.string(2131951818, innerComposer)
                            val amountPlaceholder = Strings.string(2131953301, innerComposer)
                            val amountValue = FieldValue(amount, TextRanges.of(amount.length, amount.length), 4)
                            val amountOptions = KeyboardSettings(3, 7, 17)
                            innerComposer.startReplaceableGroup(-1402473907)
                            val keyboardController = keyboard
                            // The keyboard action is rebuilt whenever a different controller is
                            // provided, so it always holds the current one.
                            val keyboardChanged = innerComposer.changed(keyboardController)
                            var keyboardAction = innerComposer.rememberedValue()
                            if (keyboardChanged || keyboardAction === empty) {
                                keyboardAction = KeyboardAction(keyboardController, 13)
                                innerComposer.updateRememberedValue(keyboardAction)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onAmountDone = keyboardAction as (Any?) -> Unit
                            innerComposer.endReplaceableGroup()
                            val amountActions = KeyboardActionSet(onAmountDone, null, null, 62)
                            val hasAmountError = amountError != null
                            val amountErrorText = amountError?.text
                            innerComposer.startReplaceableGroup(-1402468260)
                            val amountHint: String?
                            if (NullableBooleans.isTrue(amountError?.sticky)) {
                                amountHint = Strings.formattedString(2131953300, arrayOf<Any?>(currency), innerComposer)
                                    .uppercase(Locale.ROOT)
                            } else {
                                amountHint = null
                            }
                            innerComposer.endReplaceableGroup()
                            innerComposer.startReplaceableGroup(-1402490951)
                            val amountCallback = onAmountUpdate
                            // As for quantity, or keeps both slot records up to date.
                            val amountChanged =
                                innerComposer.changed(amountCallback) or innerComposer.changed(decimalPlacement)
                            var amountHandler = innerComposer.rememberedValue()
                            if (amountChanged || amountHandler === empty) {
                                amountHandler = DecimalTextCallback(10, amountCallback, decimalPlacement)
                                innerComposer.updateRememberedValue(amountHandler)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onAmountChange = amountHandler as (Any?) -> Unit
                            innerComposer.endReplaceableGroup()
                            // The amount field's row is a BalanceRowVisibility, visible only when
                            // hasError is true, amountBalance is not null and showBalance is true;
                            // e.g. hasError false hides it whatever the balance. focusHandle is
                            // attached here, the handle behind the quantity field's action.
                            InputFields.field(
                                amountPlaceholder, amountValue, onAmountChange, null, amountLabel, amountErrorText,
                                amountHint, onBalanceClick, hasAmountError, false, false, true, null,
                                ComposableLambdas.composable(innerComposer, 801870850, CurrencyLabel(currency)),
                                ComposableLambdas.composable(
                                    innerComposer, 403158083,
                                    BalanceRowVisibility(
                                        hasError, amountBalance, showBalance, balanceDisabled, onBalanceClick,
                                        decimalPlacement, currency
                                    )
                                ),
                                null, amountOptions, amountActions, false, 0, 0, null, null, null, null, 0, 0f,
                                focusHandle, innerComposer, 0, 27696, 12582912, 133993992
                            )
                            innerComposer.startReplaceableGroup(-1402407903)
                            if (hasError) {
                                PercentageSelectors.selector(
                                    selectedPercentage, 3072, 0, innerComposer,
                                    androidx.compose.foundation.layout.e_2.j(baseModifier, 0f, 8f, 0f, 0f, 13),
                                    onPercentageSelect, isEnabled
                                )
                            }
                            androidx.activity.l_2.e(innerComposer)
                        }
                    }
                }
            ),
            restartComposer,
            (dirty1 shr 18 and 0xe) or 0x180,
            2
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    // Re-invoke with the same arguments when recomposed
    val scope = restartComposer.endRestartGroup()
    // When the composer returns no scope there is nothing to restart and no block is stored.
    if (scope != null) {
        // The block carries the resolved modifier and items with the original flag words and
        // defaults, so a restart repeats the same change tracking.
        scope.updateBlock = TradeInputFieldsRestart(
            hasError, amount, quantity, balanceDisabled, selectedPercentage, isEnabled, onAmountUpdate,
            onQuantityUpdate, onPercentageSelect, amountBalance, quantityBalance, decimalPlacement, showBalance,
            coinCode, currency, onBalanceClick, currentModifier, currentItems, changed, changed1, defaults
        )
    }
}

/**
 * Two sticky sample messages, one per field. Passed as items, they give each field its error text
 * and turn on the uppercased currency hint for both.
 */
val validationErrors: List<MessageItem> = ListFactory.fromArray(
    arrayOf<MessageItem>(
        MessageItem.Amount("Insufficient Amount", true),
        MessageItem.Quantity("Insufficient Qty", true)
    )
)

/**
 * The parameter order differs from TradeInputFields, but the slots run rows, shimmerState,
 * modifier, and bit 4 of defaults marks modifier as omitted.
 */
fun ShimmerTradeInput(
    changed: Int,
    defaults: Int,
    composer: UiComposer,
    modifier: Modifier?,
    shimmerState: ShimmerState,
    rows: Boolean,
) {
    val restartComposer = composer.startRestartGroup(-443960727)
    var dirty: Int
    // Same three-bit scheme: a defaulted rows forces 6, otherwise the composer gives 4 for changed
    // and 2 for unchanged.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(rows)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(shimmerState)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
        currentModifier = modifier
    } else if ((changed and 0x180) == 0) {
        currentModifier = modifier
        dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
    } else {
        currentModifier = modifier
    }
    // 0x93 covers bits 0, 1, 4 and 7, and 146 means all three slots report unchanged; e.g. a
    // changed shimmerState sets 32 instead of 16 and the body runs.
    if ((dirty and 0x93) == 146 && restartComposer.isSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier.a_2.b
        }
        // Shifting by 6 moves the modifier slot from bits 7 to 9 down to bits 1 to 3 for the card,
        // with 0x180 added as in TradeInputFields.
        Cards.card(
            currentModifier,
            null,
            ComposableLambdas.composable(restartComposer, 1563299228, ShimmerContent(shimmerState, rows)),
            restartComposer,
            (dirty shr 6 and 0xe) or 0x180,
            2
        )
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // Stores rows, shimmerState, the resolved modifier and the original flags, so recomposing
        // this scope alone rebuilds the shimmer card.
        scope.updateBlock = RestartCallbacks(rows, shimmerState, currentModifier, changed, defaults, 1)
    }
}
