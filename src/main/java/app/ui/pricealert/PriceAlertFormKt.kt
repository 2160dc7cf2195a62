/*
 * Lays out a Take Profit or Stop Loss form in one column. It holds a quantity field with slots
 * built from coin and an AddMaxButton, and a weighted trigger price field with slots built from
 * currency and the info note. Once a price is typed, a sentence describes the resulting order, and
 * an info NoticeCard follows. Edits leave only through onQuantityChange and onPriceChange, each
 * passed with userSettings into fe.f_2 or fe.h_2. Argument changes are first folded into two bit
 * words that decide skipping and cache reuse, and a PriceAlertFormAction is stored last so the
 * call can be replayed.
 */
package app.ui.pricealert

import j0.*
import F0.*
import androidx.compose.ui.a_2
import R.*
import H.h0_2
import H.i0_2
import L0.L_2
import Mf.D_2
import O.R1_2
import R.u1_2
import app.adapter.LayoutWeightElement
import androidx.compose.ui.platform.q0_2
import components.Notice
import components.NoticeType
import components.Spacing
import formatting.Numbers
import inputs.TextFields
import java.math.RoundingMode
import settings.SettingsLocals
import settings.UserSettings
import theme.AppTheme
import theme.ThemeLocals
import typography.TextStyles
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.Composer

/**
 * Each bit of defaultBits marks one parameter in declaration order, from 0x1 for isTakeProfit to
 * 0x8000 for priceFocusRequester. Only the modifier (0x2000), focusRequester (0x4000) and
 * priceFocusRequester (0x8000) bits swap in a value; the other bits just fill that parameter's
 * change slot.
 */
@Suppress("UNCHECKED_CAST")
fun showPriceAlertForm(
    isTakeProfit: Boolean,
    coin: String,
    currency: String,
    baseValue: Double,
    quantity: String,
    profitValue: Double,
    lossValue: Double,
    price: String,
    onPriceChange: Function1<String, Unit>,
    onQuantityChange: Function1<String, Unit>,
    priceSupportingText: String?,
    quantitySupportingText: String?,
    onAddMaxClick: Function0<Unit>,
    modifier: Modifier?,
    focusRequester: FocusRequester?,
    priceFocusRequester: FocusRequester?,
    composer: Composer,
    changedBits: Int,
    changedBits2: Int,
    defaultBits: Int,
) {
    val composerImpl = composer.p(-598654887)

    // Record which arguments changed since the last composition
    var dirty: Int
    // Each of the first ten parameters owns a three-bit slot in dirty: 0xe for isTakeProfit, 0x70
    // for coin, and so on in shifts of three. A default fills the slot's two low bits, and a value
    // the caller already put there is kept. Otherwise the check adds the higher of those two bits
    // on true or the lower one on false. All three branches keep changedBits, so caller bits for
    // later slots are already present.
    if ((defaultBits and 1) != 0) {
        dirty = changedBits or 6
    } else if ((changedBits and 6) == 0) {
        dirty = (if (composerImpl.c(isTakeProfit)) 4 else 2) or changedBits
    } else {
        dirty = changedBits
    }
    if ((defaultBits and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changedBits and 0x30) == 0) {
        // Worked case for coin: defaultBits 0x2 gives 0x30. With no caller bits in 0x30, a true
        // result from composerImpl.I(coin) adds 32 and a false one adds 16. Strings and nullable
        // values go through I, Doubles through l, the Boolean through c and the function values
        // through k.
        dirty = dirty or (if (composerImpl.I(coin)) 32 else 16)
    }
    if ((defaultBits and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changedBits and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.I(currency)) 256 else 128)
    }
    if ((defaultBits and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changedBits and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.l(baseValue)) 2048 else 1024)
    }
    if ((defaultBits and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changedBits and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.I(quantity)) 16384 else 8192)
    }
    if ((defaultBits and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changedBits and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.l(profitValue)) 131072 else 65536)
    }
    if ((defaultBits and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changedBits) == 0) {
        dirty = (if (composerImpl.l(lossValue)) 1048576 else 524288) or dirty
    }
    if ((defaultBits and 0x80) != 0) {
        dirty = dirty or 12582912
    } else if ((0xc00000 and changedBits) == 0) {
        dirty = dirty or (if (composerImpl.I(price)) 8388608 else 4194304)
    }
    if ((defaultBits and 0x100) != 0) {
        dirty = dirty or 100663296
    } else if ((0x6000000 and changedBits) == 0) {
        dirty = dirty or (if (composerImpl.k(onPriceChange)) 67108864 else 33554432)
    }
    if ((defaultBits and 0x200) != 0) {
        dirty = dirty or 805306368
    } else if ((0x30000000 and changedBits) == 0) {
        dirty = dirty or (if (composerImpl.k(onQuantityChange)) 536870912 else 268435456)
    }

    // dirty1 applies the same scheme to the last six parameters, with its slots restarting at 6.
    // So priceSupportingText owns 0xe and priceFocusRequester owns 0x70000, while defaultBits
    // continues from 0x400.
    var dirty1: Int
    if ((defaultBits and 0x400) != 0) {
        dirty1 = changedBits2 or 6
    } else if ((changedBits2 and 6) == 0) {
        dirty1 = changedBits2 or (if (composerImpl.I(priceSupportingText)) 4 else 2)
    } else {
        dirty1 = changedBits2
    }
    if ((defaultBits and 0x800) != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changedBits2 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.I(quantitySupportingText)) 32 else 16)
    }
    if ((defaultBits and 0x1000) != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changedBits2 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.k(onAddMaxClick)) 256 else 128)
    }
    val modifierDefault = defaultBits and 0x2000
    if (modifierDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changedBits2 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.I(modifier)) 2048 else 1024)
    }
    val focusDefault = defaultBits and 0x4000
    // focus starts as the argument and changes only on the non-skipping path when bit 0x4000 is
    // set; the stored PriceAlertFormAction captures it.
    var focus = focusRequester
    if (focusDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changedBits2 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.I(focusRequester)) 16384 else 8192)
    }
    val priceFocusDefault = defaultBits and 0x8000
    if (priceFocusDefault != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changedBits2 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.I(priceFocusRequester)) 131072 else 65536)
    }

    val currentModifier: Modifier?
    val currentPriceFocus: FocusRequester?
    if ((dirty and 0x12492493) == 306783378 && (0x12493 and dirty1) == 74898 && composerImpl.s()) {
        composerImpl.x()
        // On this path the raw arguments are kept, so a defaulted modifier or FocusRequester may
        // still be null here and in the stored action.
        currentModifier = modifier
        currentPriceFocus = priceFocusRequester
    } else {
        // Only bit 0x2000 brings in Modifier.a_2.b; a null modifier passed without that bit stays
        // null.
        currentModifier = if (modifierDefault != 0) Modifier.a_2.b else modifier
        val empty = Composer.a_2.a
        if (focusDefault != 0) {
            composerImpl.e(-143332888)
            // A new FocusRequester is created only when composerImpl.f() returns the same object
            // as empty, and it is then handed to composerImpl.C. On later passes whatever f()
            // returns is cast, so that value has to be a FocusRequester.
            var remembered = composerImpl.f()
            if (remembered == empty) {
                remembered = FocusRequester()
                composerImpl.C(remembered)
            }
            focus = remembered as FocusRequester
            composerImpl.U(false)
        }
        if (priceFocusDefault != 0) {
            composerImpl.e(-143330840)
            var remembered = composerImpl.f()
            if (remembered == empty) {
                remembered = FocusRequester()
                composerImpl.C(remembered)
            }
            currentPriceFocus = remembered as FocusRequester
            composerImpl.U(false)
        } else {
            currentPriceFocus = priceFocusRequester
        }
        // Both casts accept null. keyboardController only feeds the price field's done handler,
        // while userSettings feeds both change handlers and is dereferenced with !! in the
        // description.
        val keyboardController = composerImpl.y(q0_2.m_3) as SoftwareKeyboardController?
        val userSettings = composerImpl.y(SettingsLocals.LocalUserSettings) as UserSettings?

        val (profitColor, profitSign) = when {

            // Positive profit takes signal.secondary with no sign, and negative profit takes
            // signal.primary with a "-" prefix. Zero or NaN, where both comparisons are false,
            // falls to neutral.primary; for example, profitValue -3.2 gives signal.primary and
            // "-".
            profitValue > 0.0 -> {
                composerImpl.e(-148066534)
                val pair = j0.x_2((composerImpl.y(ThemeLocals.LocalAppTheme) as AppTheme).colors.signal.secondary()) to ""
                composerImpl.U(false)
                pair
            }

            profitValue < 0.0 -> {
                composerImpl.e(-147973317)
                val pair = j0.x_2((composerImpl.y(ThemeLocals.LocalAppTheme) as AppTheme).colors.signal.primary()) to "-"
                composerImpl.U(false)
                pair
            }

            else -> {
                composerImpl.e(-147907969)
                val pair = j0.x_2((composerImpl.y(ThemeLocals.LocalAppTheme) as AppTheme).colors.neutral.primary()) to ""
                composerImpl.U(false)
                pair
            }
        }

        // The loss pair follows the same rules and is computed even when isTakeProfit is true,
        // though the sentence uses only the pair that matches isTakeProfit.
        val (lossColor, lossSign) = when {

            lossValue > 0.0 -> {
                composerImpl.e(-147776870)
                val pair = j0.x_2((composerImpl.y(ThemeLocals.LocalAppTheme) as AppTheme).colors.signal.secondary()) to ""
                composerImpl.U(false)
                pair
            }

            lossValue < 0.0 -> {
                composerImpl.e(-147685637)
                val pair = j0.x_2((composerImpl.y(ThemeLocals.LocalAppTheme) as AppTheme).colors.signal.primary()) to "-"
                composerImpl.U(false)
                pair
            }

            else -> {
                composerImpl.e(-147620289)
                val pair = j0.x_2((composerImpl.y(ThemeLocals.LocalAppTheme) as AppTheme).colors.neutral.primary()) to ""
                composerImpl.U(false)
                pair
            }
        }

        // Column layout node
        composerImpl.e(-483455358)
        val measurePolicy = A.n_2.a(A.b_2.c, d0.b_2.a_2.l, composerImpl)
        composerImpl.e(-1323940314)
        val compoundKey = composerImpl.P
        val localMap = composerImpl.P()
        val nodeFactory = y0.e_2.a_2.b_5
        val content = w0.u_2.b(currentModifier)
        val contentChanged = ((((((dirty1 shr 9) and 0xe) shl 3) and 0x70) shl 9) and 0x1c00) or 6
        // The layout node steps below need composerImpl.a to be an Applier; otherwise R.i_2.b()
        // runs and a NullPointerException is thrown.
        if (composerImpl.a !is Applier<*>) {
            R.i_2.b()
            throw NullPointerException()
        }
        composerImpl.r()
        if (composerImpl.O_3) {
            composerImpl.v(nodeFactory)
        } else {
            composerImpl.B()
        }
        u1_2.a(composerImpl, measurePolicy, y0.e_2.a_2.f_4)
        u1_2.a(composerImpl, localMap, y0.e_2.a_2.e_4)
        val setCompoundKey = y0.e_2.a_2.i
        if (composerImpl.O_3 || composerImpl.f() != compoundKey) {
            O.v_2.i(compoundKey, composerImpl, compoundKey, setCompoundKey)
        }
        R3.j_2.g((contentChanged shr 3) and 0x70, content, SkippableUpdater<Any?>(composerImpl), composerImpl, 2058660585)

        // Quantity field
        val quantityHint = C0.e_2.a(2131951903, composerImpl)
        val quantityTitle = C0.e_2.a(2131952213, composerImpl)
        // Both positions of the second argument come from quantity.length, for example 3 and 3 for
        // "0.5". The value is rebuilt from the string on every non-skipped pass rather than
        // cached.
        val quantityValue = L_2(
            quantity,

            C.z_2.f(
                quantity.length,
                quantity.length
            ),
            4
        )
        // Any non-null text, an empty one included, sets hasQuantityError, and the same text is
        // also passed on to InputField.
        val hasQuantityError = quantitySupportingText != null
        val quantityKeyboardOptions = i0_2(
            9,
            6,
            17
        )
        composerImpl.e(1947351225)
        val focusChanged = 0xe000 and dirty1
        val priceFocusChanged = 0x70000 and dirty1
        // focusChanged is 16384 only when focusRequester's slot holds just its higher bit, and
        // priceFocusChanged is 131072 in the same way for priceFocusRequester. Defaulted slots
        // (0x6000, 0x30000) never match, so a remembered requester does not force a rebuild.
        // Otherwise the stored Md.f_2 object is reused unless f() returns empty.
        val nextInvalid = (if (focusChanged == 16384) 1 else 0) or (if (priceFocusChanged == 131072) 1 else 0)
        var nextAction = composerImpl.f()
        if (nextInvalid != 0 || nextAction == empty) {
            nextAction = Md.f_2(5, focus, currentPriceFocus)
            composerImpl.C(nextAction)
        }
        val onNext = nextAction as Function1<Any?, Unit>
        composerImpl.U(false)
        val quantityKeyboardActions = h0_2(
            null,
            onNext,
            null,
            59
        )
        // currentModifier is applied only to the column. Each field builds its own modifier, this
        // one from Modifier.a_2.b and focus through b_2.a.
        val quantityModifier = androidx.compose.ui.focus.b_2.a(
            Modifier.a_2.b,
            focus
        )
        composerImpl.e(1947327469)
        // 0x20000000 is the higher bit of onQuantityChange's slot. The fe.f_2 object is rebuilt
        // when that check came back true, when composerImpl.I(userSettings) is true, or when f()
        // returns empty. Because `or` does not short-circuit, I(userSettings) runs on every pass.
        val quantityChangeInvalid = ((dirty and 0x70000000) == 536870912) or composerImpl.I(userSettings)
        var quantityHandler = composerImpl.f()
        if (quantityChangeInvalid || quantityHandler == empty) {
            quantityHandler = fe.f_2(4, onQuantityChange, userSettings)
            composerImpl.C(quantityHandler)
        }
        val onQuantityValueChange = quantityHandler as Function1<Any?, Unit>
        composerImpl.U(false)

        // The two slot lambdas capture coin, baseValue and onAddMaxClick from this call. (dirty1
        // shl 12) and 0x70000 moves quantitySupportingText's slot from 0x70 up to 0x70000 in the
        // first Int after composerImpl.
        TextFields.InputField(
            quantityTitle,
            quantityValue,
            onQuantityValueChange,
            quantityModifier,
            quantityHint,
            quantitySupportingText,
            null,
            null,
            hasQuantityError,
            false,
            false,
            true,
            null,

            Z.b_2.b(composerImpl, -1353275127, { innerComposer: Composer, changed: Int ->
                if ((changed and 3) == 2 && innerComposer.s()) {
                    innerComposer.x()
                } else {
                    R1_2.b(
                        coin, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        innerComposer, 0, 0, 131070
                    )
                }
            }),

            Z.b_2.b(composerImpl, -2107299416, { innerComposer: Composer, changed: Int ->
                if ((changed and 3) == 2 && innerComposer.s()) {
                    innerComposer.x()
                } else {
                    FutureMainState.AddMaxButton(
                        coin, baseValue, onAddMaxClick, null, 0.0F, null, innerComposer, 0, 56
                    )
                }
            }),
            null,
            quantityKeyboardOptions,
            quantityKeyboardActions,
            false,
            0,
            0,
            null,
            null,
            null,
            null,
            0,
            0.0F,
            null,
            composerImpl,
            (dirty1 shl 12) and 0x70000,
            27696,
            0,
            268211904
        )

        Spacing.VerticalSpace(
            16,
            composerImpl,
            6
        )

        // Trigger price field
        val priceHint = C0.e_2.a(
            if (isTakeProfit) {
                2131952432
            } else {
                2131952426
            }, composerImpl
        )
        // Only the hint resource depends on isTakeProfit; this title resource serves both order
        // kinds.
        val priceTitle = C0.e_2.a(2131952212, composerImpl)
        val priceValue = L_2(
            price,

            C.z_2.f(
                price.length,
                price.length
            ),
            4
        )
        if (!(1.0F > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        // Unlike the quantity field's modifier, this one starts from LayoutWeightElement(1.0F,
        // true) and is combined with currentPriceFocus.
        val priceModifier = androidx.compose.ui.focus.b_2.a(
            LayoutWeightElement(
                1.0F,
                true
            ),
            currentPriceFocus
        )
        val hasPriceError = priceSupportingText != null
        // Same arguments as the quantity field's i0_2 call, except 7 in place of 6.
        val priceKeyboardOptions = i0_2(
            9,
            7,
            17
        )
        composerImpl.e(1947404060)
        // Uses the same focus tests as the quantity handler, plus
        // composerImpl.I(keyboardController), so the check covers all three values that the D_2
        // object captures.
        val doneInvalid = (focusChanged == 16384) or (priceFocusChanged == 131072) or composerImpl.I(keyboardController)
        var doneAction = composerImpl.f()
        if (doneInvalid || doneAction == empty) {
            doneAction = D_2(2, focus, currentPriceFocus, keyboardController)
            composerImpl.C(doneAction)
        }
        val onDone = doneAction as Function1<Any?, Unit>
        composerImpl.U(false)
        // Here the handler sits in h0_2's first position with 62 last, whereas the quantity field
        // puts its handler second with 59.
        val priceKeyboardActions = h0_2(
            onDone,
            null,
            null,
            62
        )
        composerImpl.e(1947379642)
        // 0x4000000 is the higher bit of onPriceChange's slot 0x6000000; otherwise this mirrors
        // the quantity handler, with fe.h_2 in place of fe.f_2.
        val priceChangeInvalid = ((dirty and 0xe000000) == 67108864) or composerImpl.I(userSettings)
        var priceHandler = composerImpl.f()
        if (priceChangeInvalid || priceHandler == empty) {
            priceHandler = fe.h_2(3, onPriceChange, userSettings)
            composerImpl.C(priceHandler)
        }
        val onPriceValueChange = priceHandler as Function1<Any?, Unit>
        composerImpl.U(false)

        // Compared with the quantity field, the position holding the AddMaxButton is null and
        // InfoNoteSlot.infoNoteLambda fills the next one. (dirty1 shl 15) and 0x70000 moves
        // priceSupportingText's slot from 0xe up to 0x70000.
        TextFields.InputField(
            priceTitle,
            priceValue,
            onPriceValueChange,
            priceModifier,
            priceHint,
            priceSupportingText,
            null,
            null,
            hasPriceError,
            false,
            false,
            true,
            null,

            Z.b_2.b(composerImpl, 663872626, { innerComposer: Composer, changed: Int ->
                if ((changed and 3) == 2 && innerComposer.s()) {
                    innerComposer.x()
                } else {
                    R1_2.b(
                        currency, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        innerComposer, 0, 0, 131070
                    )
                }
            }),
            null,
            InfoNoteSlot.infoNoteLambda,
            priceKeyboardOptions,
            priceKeyboardActions,
            false,
            0,
            0,
            null,
            null,
            null,
            null,
            0,
            0.0F,
            null,
            composerImpl,
            (dirty1 shl 15) and 0x70000,
            199728,
            0,
            268195520
        )

        composerImpl.e(1947415488)
        // An empty price skips the VerticalSpace(8) call and the sentence. Any non-empty text,
        // even one that is not a valid number, shows them and is inserted exactly as typed.
        if (price.length > 0) {

            Spacing.VerticalSpace(
                8,
                composerImpl,
                6
            )

            // Explanation of what happens when the trigger price is reached
            composerImpl.e(1947418360)
            val builder = AnnotatedString.a_2()
            // For a Stop Loss with price "95" and currency "USD", the pieces read: When the Mark
            // Price reaches 95 USD, it will trigger a Stop Loss Market order to close this
            // position. Estimated loss will be, followed by the sign, the formatted amount and "
            // USD".
            builder.c("When the ")
            val themeLocal = ThemeLocals.LocalAppTheme
            val markPriceStyle = builder.g(
                F0.t_2(
                    (composerImpl.y(themeLocal) as AppTheme).colors.neutral.primary(), 0L, null, null, null, null,
                    null, 0L, null, null, null, 0L, null, null, 65534
                )
            )
            // Each finally block pairs a g call with its e call, so every g is matched by an e
            // even if an append throws.
            try {
                builder.c("Mark Price")
            } finally {
                builder.e(markPriceStyle)
            }
            builder.c(" reaches ")
            val priceStyle = builder.g(
                F0.t_2(
                    (composerImpl.y(themeLocal) as AppTheme).colors.neutral.primary(), 0L, null, null, null, null,
                    null, 0L, null, null, null, 0L, null, null, 65534
                )
            )
            try {
                builder.c("$price $currency,")
            } finally {
                builder.e(priceStyle)
            }
            builder.c(" it will trigger a ")
            if (isTakeProfit) {
                builder.c("Take Profit")
            } else {
                builder.c("Stop Loss")
            }
            builder.c(" Market order to close this position. Estimated ")
            if (isTakeProfit) {
                builder.c("profit will be ")
                val profitStyle = builder.g(
                    F0.t_2(
                        profitColor.a, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534
                    )
                )
                try {
                    // userSettings!! throws NullPointerException when userSettings is null, and
                    // only here. The amount comes from Numbers.formatAmount with the user's
                    // locale, RoundingMode.DOWN and 2, placed after profitSign from the pair
                    // chosen above.
                    builder.c("${profitSign}${Numbers.formatAmount(profitValue, userSettings!!.locale, RoundingMode.DOWN, 2)} $currency")
                } finally {
                    builder.e(profitStyle)
                }
            } else {
                builder.c("loss will be ")
                val lossStyle = builder.g(
                    F0.t_2(
                        lossColor.a, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534
                    )
                )
                try {
                    // Same as the profit branch, using lossSign, lossColor and lossValue.
                    builder.c("${lossSign}${Numbers.formatAmount(lossValue, userSettings!!.locale, RoundingMode.DOWN, 2)} $currency")
                } finally {
                    builder.e(lossStyle)
                }
            }
            val result = builder.h()
            composerImpl.U(false)
            val descriptionStyle = TextStyles.plain((composerImpl.y(themeLocal) as AppTheme).typography.body)

            R1_2.c(
                result,
                null,
                (composerImpl.y(themeLocal) as AppTheme).colors.text.primary(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                descriptionStyle,
                composerImpl,
                0,
                0,
                131066
            )
        }
        composerImpl.U(false)

        Spacing.VerticalSpace(
            20,
            composerImpl,
            6
        )

        // The notice is added on every non-skipped pass, whatever price holds.
        Notice.NoticeCard(
            C0.e_2.a(2131952394, composerImpl),
            C0.e_2.a(
                2131953631, composerImpl
            ),
            NoticeType.Info,
            null,
            false,
            null,
            composerImpl,
            24960,
            40
        )
        O.D_2.d(composerImpl, false, true, false, false)
    }

    // Register this function to be called again on recomposition
    val scope = composerImpl.Y()
    if (scope != null) {
        // The action gets the resolved modifier and FocusRequesters, but the caller's changedBits,
        // changedBits2 and defaultBits rather than dirty or dirty1. So on replay the default bits
        // swap their values in again.
        scope.d = PriceAlertFormAction(
            isTakeProfit,
            coin,
            currency,
            baseValue,
            quantity,
            profitValue,
            lossValue,
            price,
            onPriceChange,
            onQuantityChange,
            priceSupportingText,
            quantitySupportingText,
            onAddMaxClick,
            currentModifier,
            focus,
            currentPriceFocus,
            changedBits,
            changedBits2,
            defaultBits
        )
    }
}
