/*
 * Composes a bordered input on top of BasicTextField. It records which arguments changed in two
 * bit words and skips the body when none did; otherwise it fills unset arguments with defaults. A
 * remembered focus flag, set by an onFocusChanged listener, drives the InputFieldConfig colors for
 * icon tint, shadow, border and background. The decoration box lays out a Row with the optional
 * leading icon, a weighted Box holding the animated PlaceholderText under the inner field, and the
 * animated ClearButtonVisibility. On exit the restart scope receives a TextFieldLambda carrying
 * the resolved arguments.
 */
package app.textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import A.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import R.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import w0.materializerOf
import y0.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter
import palette.AppColors
import app.theme.StyleLocal

/**
 * Text field with a border, an optional leading icon, an animated hint and a clear button.
 *
 * @param hint Hint to be shown while the text is blank
 * @param text Value
 * @param isError If true, the border is drawn in the error state
 * @param singleLine If true, field will only have one row
 * @param maxLines Maximum number of lines of the field
 * */
fun TextField(
    hint: String,
    text: String,
    onValueChange: Function1<String, Unit>,
    modifier: Modifier?,
    isError: Boolean,
    enabled: Boolean,
    readOnly: Boolean,
    leadingIcon: Pair<CardIcon, Function0<Unit>?>?,
    singleLine: Boolean,
    maxLines: Int,
    onClear: Function0<Unit>?,
    fieldConfig: InputFieldConfig?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    focusRequester: FocusRequester?,
    composer: Composer, changedFlags: Int, changedFlags2: Int, defaultFlags: Int
) {
    // Every path through the function, including the skip path, ends at the matching
    // endRestartGroup. The fixed key lets the composer match this call between compositions.
    val restartComposer = composer.startRestartGroup(-1805810135)
    // Change flags of the parameters; a set bit in defaultFlags means the default value is used
    var dirty: Int
    // Each parameter owns bits in dirty, and hint uses bits 1 and 2: 6 means defaulted, 4 changed,
    // 2 unchanged. A slot the caller already filled in changedFlags is kept; otherwise the
    // composer is asked. For example, an unchanged hint turns changedFlags 0 into 2.
    if ((defaultFlags and 1) != 0) {
        dirty = changedFlags or 6
    } else if ((changedFlags and 6) == 0) {
        dirty = (if (restartComposer.changed(hint)) 4 else 2) or changedFlags
    } else {
        dirty = changedFlags
    }
    // text follows the same scheme three bits higher (0x30: 16 unchanged, 32 changed, 48
    // defaulted). Each later parameter moves three more bits up.
    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changedFlags and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(text)) 32 else 16)
    }
    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changedFlags and 0x180) == 0) {
        // Lambdas are compared with changedInstance, that is by identity, so a new lambda object
        // counts as changed even when its body is the same.
        dirty = dirty or (if (restartComposer.changedInstance(onValueChange)) 256 else 128)
    }
    // The raw default bits are kept in these values because the default branch below tests them
    // again.
    val modifierDefault = defaultFlags and 8
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changedFlags and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 2048 else 1024)
    }
    val isErrorDefault = defaultFlags and 0x10
    if (isErrorDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changedFlags and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(isError)) 16384 else 8192)
    }
    val enabledDefault = defaultFlags and 0x20
    if (enabledDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changedFlags and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changed(enabled)) 131072 else 65536)
    }
    val readOnlyDefault = defaultFlags and 0x40
    if (readOnlyDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changedFlags and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.changed(readOnly)) 1048576 else 524288)
    }
    val leadingIconDefault = defaultFlags and 0x80
    if (leadingIconDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changedFlags and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.changed(leadingIcon)) 8388608 else 4194304)
    }
    val singleLineDefault = defaultFlags and 0x100
    if (singleLineDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changedFlags and 0x6000000) == 0) {
        dirty = dirty or (if (restartComposer.changed(singleLine)) 67108864 else 33554432)
    }
    val maxLinesDefault = defaultFlags and 0x200
    if (maxLinesDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changedFlags and 0x30000000) == 0) {
        dirty = dirty or (if (restartComposer.changed(maxLines)) 536870912 else 268435456)
    }
    // The first word is full once maxLines takes bits 28 and 29. onClear therefore starts the
    // second word, dirty2, back at bits 1 and 2 with the same 2/4/6 encoding.
    val onClearDefault = defaultFlags and 0x400
    var dirty2: Int
    if (onClearDefault != 0) {
        dirty2 = changedFlags2 or 6
    } else if ((changedFlags2 and 6) == 0) {
        dirty2 = changedFlags2 or (if (restartComposer.changedInstance(onClear)) 4 else 2)
    } else {
        dirty2 = changedFlags2
    }
    // fieldConfig is compared only when its default bit 0x800 is clear, and a defaulted config
    // gets 16 here. That slot is cleared again with 0x70.inv() wherever the default bit is set.
    dirty2 = if ((changedFlags2 and 0x30) == 0) {
        dirty2 or (if ((defaultFlags and 0x800) == 0 && restartComposer.changed(fieldConfig)) 32 else 16)
    } else {
        dirty2
    }
    val keyboardOptionsDefault = defaultFlags and 0x1000
    if (keyboardOptionsDefault != 0) {
        dirty2 = dirty2 or 0x180
    } else if ((changedFlags2 and 0x180) == 0) {
        dirty2 = dirty2 or (if (restartComposer.changed(keyboardOptions)) 256 else 128)
    }
    val keyboardActionsDefault = defaultFlags and 0x2000
    if (keyboardActionsDefault != 0) {
        dirty2 = dirty2 or 0xc00
    } else if ((changedFlags2 and 0xc00) == 0) {
        dirty2 = dirty2 or (if (restartComposer.changed(keyboardActions)) 2048 else 1024)
    }
    val focusRequesterDefault = defaultFlags and 0x4000
    if (focusRequesterDefault != 0) {
        dirty2 = dirty2 or 0x6000
    } else if ((changedFlags2 and 0x6000) == 0) {
        dirty2 = dirty2 or (if (restartComposer.changed(focusRequester)) 16384 else 8192)
    }
    // The resolved arguments start as the caller's values and are replaced by defaults in the
    // branch below. The restart lambda receives these, not the raw parameters.
    val fieldModifier: Modifier?
    var isErrorValue = isError
    var enabledValue = enabled
    var readOnlyValue = readOnly
    val icon: Pair<CardIcon, Function0<Unit>?>?
    var singleLineValue = singleLine
    var maxLinesValue = maxLines
    val clearAction: Function0<Unit>?
    val config: InputFieldConfig?
    val options: KeyboardOptions?
    val actions: KeyboardActions?
    val requester: FocusRequester?
    if ((dirty and 0x12492493) == 306783378 && (dirty2 and 0x2493) == 9362 && restartComposer.skipping) {
        // Skipping keeps the previous output, but the caller's values are still assigned so the
        // restart lambda can replay them.
        restartComposer.skipToGroupEnd()
        fieldModifier = modifier
        icon = leadingIcon
        clearAction = onClear
        config = fieldConfig
        options = keyboardOptions
        actions = keyboardActions
        requester = focusRequester
    } else {
        // startDefaults and endDefaults enclose the default calculation, and the composer exposes
        // defaultsInvalid for it.
        restartComposer.startDefaults()
        val emptySlot = Composer.Empty
        // TextFieldLambda sets bit 0 of changedFlags on a restart. Unless the composer marks
        // defaults invalid, the values passed back are already resolved, so they are reused and no
        // default is computed again.
        if ((changedFlags and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            if ((defaultFlags and 0x800) != 0) {
                dirty2 = dirty2 and 0x70.inv()
            }
            fieldModifier = modifier
            icon = leadingIcon
            clearAction = onClear
            config = fieldConfig
            options = keyboardOptions
            actions = keyboardActions
            requester = focusRequester
        } else {
            // The defaults are Modifier, isError false, enabled true, readOnly false, no leading
            // icon, singleLine true, maxLines 1, an empty onClear, the default config, default
            // keyboard options and actions, and a remembered FocusRequester.
            fieldModifier = if (modifierDefault != 0) Modifier else modifier
            isErrorValue = if (isErrorDefault != 0) false else isErrorValue
            // lines starts at the default of 1 and takes maxLines only when the caller passed it;
            // for example, defaultFlags 0x200 keeps 1.
            var lines = 1
            enabledValue = if (enabledDefault != 0) true else enabledValue
            readOnlyValue = if (readOnlyDefault != 0) false else readOnlyValue
            icon = if (leadingIconDefault != 0) null else leadingIcon
            if (singleLineDefault != 0) {
                singleLineValue = true
            }
            if (maxLinesDefault == 0) {
                lines = maxLinesValue
            }
            // A defaulted onClear becomes an empty lambda, so on this path clearAction is non-null
            // and the clear button only empties the text.
            clearAction = if (onClearDefault != 0) {
                {}
            } else {
                onClear
            }
            if ((defaultFlags and 0x800) != 0) {
                // The default config is built with the current composer during composition, and
                // its fieldConfig slot bits are then cleared.
                config = defaultInputFieldConfig(0L, 0L, 0.0f, restartComposer, 2047)
                dirty2 = dirty2 and 0x70.inv()
            } else {
                config = fieldConfig
            }
            options = if (keyboardOptionsDefault != 0) KeyboardOptions.Default else keyboardOptions
            actions = if (keyboardActionsDefault != 0) KeyboardActions.Default else keyboardActions
            // A defaulted FocusRequester is remembered in its own group, so the same instance
            // survives recompositions and focus requests keep reaching this field.
            if (focusRequesterDefault != 0) {
                restartComposer.startReplaceableGroup(-435637339)
                var remembered = restartComposer.rememberedValue()
                if (remembered === emptySlot) {
                    remembered = FocusRequester()
                    restartComposer.updateRememberedValue(remembered)
                }
                requester = remembered as FocusRequester
                restartComposer.endReplaceableGroup()
            } else {
                requester = focusRequester
            }
            maxLinesValue = lines
        }
        restartComposer.endDefaults()
        // The focus flag is remembered once at this position and starts false. The config lookups
        // below read it, so a change of focus recomposes with new colors.
        restartComposer.startReplaceableGroup(-435635562)
        var focusedSlot = restartComposer.rememberedValue()
        if (focusedSlot === emptySlot) {
            focusedSlot = mutableStateOf(false)
            restartComposer.updateRememberedValue(focusedSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val inputFocusState = focusedSlot as MutableState<Boolean>
        restartComposer.endReplaceableGroup()
        // config must be non-null here, either passed or defaulted, because of `!!`. Each lookup
        // takes the current enabled, focus and error values, and its result is read through .value
        // inside the decoration box.
        val iconTint = config!!.iconTint(enabledValue, inputFocusState.value, restartComposer)
        val elevation = config.shadowColor(inputFocusState.value, restartComposer)
        val borderColor = config.strokeColor(enabledValue, isErrorValue, inputFocusState.value, restartComposer)
        val backgroundColor = config.backgroundColor(enabledValue, restartComposer)
        val localStyle = StyleLocal.LocalStyle
        val bodyStyle = restartComposer.consume(localStyle).typography.body
        // The input text uses the body typography with its color replaced by the style's default
        // text color.
        val textFieldTextStyle = bodyStyle.copy(color = restartComposer.consume(localStyle).colors.text.defaultColor())
        val cursorBrush = j0.r_2.a_2.b(AppColors.cursor)
        // Both the focus requester and the focus listener are chained after the caller's modifier.
        val requesterModifier = fieldModifier!!.focusRequester(requester!!)
        restartComposer.startReplaceableGroup(-435605442)
        var focusListenerSlot = restartComposer.rememberedValue()
        // The listener is remembered without keys. It only writes inputFocusState, which is
        // remembered at this same position, so one instance stays valid for the life of the field.
        if (focusListenerSlot === emptySlot) {
            val updateFocus: (FocusState) -> Unit = { focusState ->
                inputFocusState.value = focusState.isFocused
            }
            focusListenerSlot = updateFocus
            restartComposer.updateRememberedValue(focusListenerSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val onFocusChange = focusListenerSlot as Function1<FocusState, Unit>
        restartComposer.endReplaceableGroup()
        val modifier2 = requesterModifier.onFocusChanged(onFocusChange)
        // decorationBox is the layout BasicTextField calls with its innerTextField. It reads text,
        // the config colors and clearAction from this composition, and it is wrapped in
        // composableLambda with a fixed key so the composer can track it between compositions.
        val decorationBox = composableLambda(restartComposer, -763151834, true,
            { innerTextField: Function2<Composer, Int, Unit>, boxComposer: Composer, changed: Int ->
                val boxDirty = if ((changed and 6) == 0) {
                    changed or (if (boxComposer.changedInstance(innerTextField)) 4 else 2)
                } else {
                    changed
                }
                // Only innerTextField is tracked. The check 0x13 == 18 needs bit 0 clear and its
                // unchanged bits set, and then the whole decoration is skipped.
                if ((boxDirty and 0x13) == 18 && boxComposer.skipping) {
                    boxComposer.skipToGroupEnd()
                } else {
                    val spacing = 12.dp
                    val arrangement = Arrangement.spacedBy(spacing)
                    val verticalAlignment = Alignment.CenterVertically
                    val shadowColor = Color(0x57000000)
                    // Clip, background and border all use the theme's medium shape, so fill,
                    // outline and clipped content share one outline. Padding comes last, so it
                    // insets the children inside the border, and the shadow elevation is the
                    // focus-dependent config value.
                    val rowModifier = Modifier
                        .clip(boxComposer.consume(localStyle).shape.medium)
                        .shadow(elevation = elevation.value, ambientColor = Color(0x57000000), spotColor = shadowColor)
                        .background(backgroundColor.value, boxComposer.consume(localStyle).shape.medium)
                        .border(1.dp, borderColor.value, boxComposer.consume(localStyle).shape.medium)
                        .padding(spacing)
                    // Row holding the optional icon, the text box and the clear button
                    boxComposer.startReplaceableGroup(693286680)
                    val rowPolicy = rowMeasurePolicy(arrangement, verticalAlignment, boxComposer)
                    boxComposer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = boxComposer.compoundKeyHash
                    val rowLocals = boxComposer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val rowMaterializer = materializerOf(rowModifier)
                    if (boxComposer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // The Row node is created on first insertion and reused afterwards. The
                    // measure policy and composition locals are set on each pass, while the key
                    // hash is applied only when it differs from the remembered one.
                    boxComposer.startReusableNode()
                    if (boxComposer.inserting) {
                        boxComposer.createNode(nodeFactory)
                    } else {
                        boxComposer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(boxComposer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(boxComposer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (boxComposer.inserting || boxComposer.rememberedValue() != rowKeyHash) {
                        boxComposer.updateRememberedValue(rowKeyHash)
                        boxComposer.apply(rowKeyHash, setKeyHash)
                    }
                    rowMaterializer.invoke(SkippableUpdater(boxComposer), boxComposer, 0)
                    boxComposer.startReplaceableGroup(2058660585)
                    val rowScope = RowScopeInstance
                    boxComposer.startReplaceableGroup(1019239258)
                    // The leading icon is drawn only when leadingIcon is non-null, at 20 dp with
                    // the tint that depends on enabled and focus.
                    if (icon != null) {
                        val cardIcon = icon.first
                        val tint = iconTint.value
                        val iconSize = 20.dp
                        // The icon is clickable only when the pair carries a handler; with a null
                        // second item, clicks are disabled.
                        val clickEnabled = icon.second != null
                        boxComposer.startReplaceableGroup(-1521512536)
                        // The click wrapper is keyed on the icon pair and is rebuilt when the pair
                        // is not equal to the last one. It calls whatever handler the pair holds.
                        val iconChanged = boxComposer.changed(icon)
                        var clickSlot = boxComposer.rememberedValue()
                        if (iconChanged || clickSlot === Composer.Empty) {
                            val onIconClick: () -> Unit = {
                                icon.second?.invoke()
                            }
                            clickSlot = onIconClick
                            boxComposer.updateRememberedValue(clickSlot)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val iconClick = clickSlot as Function0<Unit>
                        boxComposer.endReplaceableGroup()
                        CardIconPainter.paint(cardIcon, Modifier.clickable(enabled = clickEnabled, onClick = iconClick), iconSize, null, tint, boxComposer, 3456, 0)
                    }
                    boxComposer.endReplaceableGroup()
                    // weight 1 with fill true gives the Box all the width the icon and clear
                    // button leave, which keeps the clear button at the end of the row.
                    val boxModifier = with(rowScope) { Modifier.weight(1.0f, true) }
                    // Box holding the hint and the inner text field
                    boxComposer.startReplaceableGroup(733328855)
                    val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, boxComposer)
                    boxComposer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = boxComposer.compoundKeyHash
                    val boxLocals = boxComposer.currentCompositionLocalMap
                    val boxMaterializer = materializerOf(boxModifier)
                    if (boxComposer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    boxComposer.startReusableNode()
                    if (boxComposer.inserting) {
                        boxComposer.createNode(nodeFactory)
                    } else {
                        boxComposer.useNode()
                    }
                    Updater<ComposeUiNode>(boxComposer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(boxComposer).set(boxLocals, setLocals)
                    if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                        boxComposer.updateRememberedValue(boxKeyHash)
                        boxComposer.apply(boxKeyHash, setKeyHash)
                    }
                    boxMaterializer.invoke(SkippableUpdater(boxComposer), boxComposer, 0)
                    boxComposer.startReplaceableGroup(2058660585)
                    // isBlank treats whitespace-only text as empty, so "  " still shows the hint
                    // and hides the clear button.
                    val showHint = text.isBlank()
                    val enter = slideInVertically(animationSpec = tween(300)) + fadeIn(animationSpec = tween(300))
                    val exit = slideOutVertically(animationSpec = tween(300)) + fadeOut(animationSpec = tween(300))
                    // The hint is emitted before innerTextField, so the field is placed above it
                    // in the Box.
                    AnimatedVisibility(rowScope, showHint, null, enter, exit, null,
                        composableLambda(boxComposer, 1534203368, true, PlaceholderText(hint)), boxComposer,
                        1600518, 18)
                    innerTextField.invoke(boxComposer, boxDirty and 0xe)
                    // These closing calls mirror the starts in reverse order: the Box content
                    // group, the Box node, then the two Box groups.
                    boxComposer.endReplaceableGroup()
                    boxComposer.endNode()
                    boxComposer.endReplaceableGroup()
                    boxComposer.endReplaceableGroup()
                    // The clear button uses the condition opposite to the hint's and gets no
                    // transitions here. It receives clearAction, so a defaulted onClear only
                    // empties the text.
                    AnimatedVisibility(rowScope, !text.isBlank(), null, null, null, null,
                        composableLambda(boxComposer, -68299422, true, ClearButtonVisibility(onValueChange, clearAction, iconTint)),
                        boxComposer, 1572870, 30)
                    boxComposer.endReplaceableGroup()
                    boxComposer.endNode()
                    boxComposer.endReplaceableGroup()
                    boxComposer.endReplaceableGroup()
                }
            })
        // Change bits are moved into BasicTextField's argument slots. For example, text's bits
        // 0x30 shifted right by 3 land in 0xe, its first slot, and onValueChange's 0x180 lands in
        // 0x70. enabled and readOnly shift by 6, keyboardOptions and keyboardActions come from
        // dirty2 shifted left by 12, and singleLine and maxLines already sit in their slots.
        // Modifier and text style get no bits because they are built here.
        val shifted3 = dirty shr 3
        val shifted6 = dirty shr 6
        val shifted2 = dirty2 shl 12
        BasicTextField(text, onValueChange, modifier2, enabledValue, readOnlyValue, textFieldTextStyle, options!!, actions!!,
            singleLineValue, maxLinesValue, 0, null, null, null, cursorBrush, decorationBox, restartComposer,
            (shifted3 and 0x70) or (shifted3 and 0xe) or (shifted6 and 0x1c00) or (shifted6 and 0xe000)
                or (0x380000 and shifted2) or (shifted2 and 0x1c00000) or (0xe000000 and dirty) or (dirty and 0x70000000),
            196608, 15360)
    }
    // endRestartGroup returns a scope only when this composition can be invalidated. That scope
    // then reruns TextField through TextFieldLambda with the resolved arguments and the original
    // flags.
    restartComposer.endRestartGroup()?.updateScope(
        TextFieldLambda(hint, text, onValueChange, fieldModifier, isErrorValue, enabledValue, readOnlyValue, icon,
            singleLineValue, maxLinesValue, clearAction, config, options, actions, requester, changedFlags,
            changedFlags2, defaultFlags)
    )
}
