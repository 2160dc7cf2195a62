/*
 * Emits a column of fee rows, each with an icon and a formatted amount, as the content of an
 * animated visibility block. It reads the style from a composition local and creates or reuses the
 * column's layout node directly through the composer. Fees whose fee value is exactly zero are
 * dropped first, and each remaining item becomes one detail row. The group and node calls must
 * stay in the order Compose expects, or the slot table and node tree fall out of step.
 */
package app.ui.amountentry

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import R.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import w0.materializerOf as modifierMaterializerOf
import y0.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.components.DetailRows
import app.display.AmountDisplay
import app.format.Numbers
import app.layout.NodeUpdates
import app.model.FeeItem
import app.model.FeeType
import app.resources.FeeResources
import app.theme.NewStyle
import app.theme.StyleLocal
import java.math.RoundingMode

/** Column listing every fee with a non-zero value, shown inside an animated visibility block. */
class AnimatedCoinList(
    @JvmField val currency: String?,
    @JvmField val fees: List<FeeItem>,
    @JvmField val masked: Boolean
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The provided style must be a NewStyle, or this cast throws ClassCastException.
        val style = (composer.consume(StyleLocal.localStyle) as NewStyle)
        val modifier = androidx.compose.foundation.c_2.c(Modifier, style.colors.surface.secondary)
        // The same value of 12 is passed to the modifier call and used as the gap between rows.
        val spacing = 12f
        val padding = androidx.compose.foundation.layout.e_2.g(
            modifier,
            16f,
            spacing
        )
        val verticalArrangement = Arrangement.spacedBy(spacing.dp)
        // Column layout node
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = columnMeasurePolicy(
            verticalArrangement,
            Alignment.Start,
            composer
        )
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compositeKeyHash
        val localMap = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(padding)
        // invalidApplier throws IllegalStateException, so the node is only built under a Compose
        // UI applier.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new node is built from the factory. On recomposition the existing
        // node is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only for a new node or when the remembered hash differs, so an
        // unchanged recomposition skips the write.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            NodeUpdates.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        NodeUpdates.startContent(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585, 254165614)
        // The filter tests fee but the row displays amount. An item with fee 0.0 and amount 5 is
        // therefore hidden. NaN compares unequal to 0.0, so a NaN fee is kept.
        val rows = ArrayList<FeeItem>()
        val iterator = fees.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.fee != 0.0) {
                rows.add(item)
            }
        }
        val iterator2 = rows.iterator()
        while (iterator2.hasNext()) {
            val item = iterator2.next()
            // Only Gst and Tds have their own icons. Every other type shares the default icon.
            val icon = when (item.type) {
                FeeType.Gst -> FeeResources.gst
                FeeType.Tds -> FeeResources.tds
                else -> FeeResources.other
            }
            // The amount is formatted with RoundingMode.DOWN, which truncates toward zero. The
            // display flag is the negation of masked, so masked true passes false.
            DetailRows.detailRow(item.title, AmountDisplay.display(Numbers.format(item.amount, 0, RoundingMode.DOWN, 3), !masked), null, icon, currency, false, false, null, null, false, false, null, composer, 0, 0, 4068)
        }
        androidx.activity.l_2.e(composer)
    }
}
