/*
 * Stores the arguments of one of two composable calls so the call can be replayed later with a new
 * composition context. Each public constructor packs its call into the shared fields and sets
 * kind. The payload and extra fields are reused for values of different types. invoke unpacks the
 * fields by kind and casts them back. Its second argument is ignored, and it returns Unit in both
 * branches.
 */
package app.wallet.ui

import androidx.compose.ui.Modifier
import app.ui.bottomsheet.ButtonComponents
import app.ui.bottomsheet.ButtonStyle
import composition.ComposeContext
import recompose.ChangedFlags

/**
 * Restart lambda that re-invokes either the wallet header content (kind 0)
 * or a secondary text button (kind 1) with the captured arguments.
 */
class WalletComposableLambda private constructor(
    val modifier: Modifier,
    val kind: Int,
    val payload: Any?,
    val onClick: () -> Unit,
    val extra: Any?,
    val enabled: Boolean,
    val selected: Boolean,
    val changedBits: Int,
    val defaultBits: Int,
) : Function2<Any?, Any?, Any>
{
    /**
     * Kind 1 puts the title in payload and the button style in extra. The else branch of invoke
     * casts them back to String and ButtonStyle.
     */
    constructor(
        title: String,
        onClick: () -> Unit,
        modifier: Modifier,
        style: ButtonStyle,
        enabled: Boolean,
        selected: Boolean,
        changedBits: Int,
        defaultBits: Int,
    ) : this(
        modifier = modifier,
        kind = 1,
        payload = title,
        onClick = onClick,
        extra = style,
        enabled = enabled,
        selected = selected,
        changedBits = changedBits,
        defaultBits = defaultBits,
    )

    /**
     * Kind 0 makes the wallet click onClick, stores the menu callback in payload and stores the
     * coach-mark callback in extra.
     */
    constructor(
        enabled: Boolean,
        selected: Boolean,
        onWalletClick: () -> Unit,
        onMenuPress: () -> Unit,
        onCoachMarksClick: () -> Unit,
        modifier: Modifier,
        changedBits: Int,
        defaultBits: Int,
    ) : this(
        modifier = modifier,
        kind = 0,
        payload = onMenuPress,
        onClick = onWalletClick,
        extra = onCoachMarksClick,
        enabled = enabled,
        selected = selected,
        changedBits = changedBits,
        defaultBits = defaultBits,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any
    {
        // Both branches set the lowest bit of changedBits before passing it through
        // ChangedFlags.update, and they pass defaultBits unchanged.
        when (kind)
        {
            // payload must be the menu callback and extra the coach-mark callback, matching the
            // kind-0 constructor; swapping them there would swap the two handlers here.
            0 ->
                BeldeNorContent.Content(
                    enabled,
                    selected,
                    onClick,
                    payload as () -> Unit,
                    extra as () -> Unit,
                    modifier,
                    p1 as ComposeContext,
                    ChangedFlags.update(changedBits or 1),
                    defaultBits,
                )
            else ->
            {
                // Any kind other than 0 lands here. Because the primary constructor is private,
                // kind is only ever set by the two public constructors, so it is 1.
                val title = payload as String
                val style = extra as ButtonStyle
                ButtonComponents.secondaryTextButton(
                    title,
                    onClick,
                    modifier,
                    style,
                    enabled,
                    selected,
                    p1 as ComposeContext,
                    ChangedFlags.update(changedBits or 1),
                    defaultBits,
                )
            }
        }
        return Unit
    }
}
