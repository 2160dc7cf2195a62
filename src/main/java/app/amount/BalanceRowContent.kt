/*
 * Lays out one clickable balance row: a resource string, then the percentage formatted with the
 * first value of decimalPlacement as its digit count, then the given text. They sit side by side
 * with 4 units of spacing, centred vertically, followed by an animated block shown only while the
 * row is enabled. The click handler is remembered and rebuilt only when onBalanceClick changes.
 * The row node is created on first composition and reused afterwards.
 */
package app.amount

import androidx.compose.ui.a_2
import alignment.Alignments
import clickactions.ClickForwarder
import formatting.NumberFormats
import keyhash.KeyHashes
import layouts.Arrangements
import layouts.RowScopeHolder
import material.NodeContent
import material.Texts
import measure.Materializers
import resources.Strings
import rowgroups.RowGroups
import runtime.ComposeErrors
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.UiComposer
import runtime.*
import runtime.UpdaterHolder
import textinput.RowPolicies
import uinodes.UiNodes
import kotlin.Pair
import kotlin.Unit
import androidx.compose.ui.Modifier

class BalanceRowContent(
    val disabled: Boolean,
    val onBalanceClick: () -> Unit,
    val percentage: Double?,
    val decimalPlacement: Pair<Int, Int>,
    val text: String
) : Function2<UiComposer, Int, Unit> {
    override operator fun invoke(composer: UiComposer, changed: Int) {
        // Skips only when the low two flag bits read 2 and the composer allows skipping; a value
        // of 0 or 3 runs the body.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val horizontalArrangement = Arrangements.spacedBy(4f)
            val verticalAlignment = Alignments.Companion.centerVertically
            val baseModifier = Modifier.a_2.b
            // The same flag drives both the click modifier and the trailing animated block, so a
            // disabled row neither reacts to taps nor shows that block.
            val enabled = !disabled
            composer.startReplaceableGroup(2076731369)
            val onClick = onBalanceClick
            // The ClickForwarder is rebuilt only when the callback changed or the slot is still
            // empty on first composition, so one instance is kept across recompositions.
            val clickChanged = composer.changed(onClick)
            var remembered = composer.rememberedValue()
            if (clickChanged || remembered === UiComposer.Empty) {
                remembered = ClickForwarder(3, onClick)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = remembered as () -> Unit
            composer.endReplaceableGroup()
            val modifier = androidx.compose.foundation.e_2.c(baseModifier, enabled, clickAction, 6)
            val label = text
            val measurePolicy = RowPolicies.startRow(
                composer, 693286680, horizontalArrangement, verticalAlignment, composer, -1323940314
            )
            val keyHash = composer.compoundKeyHash()
            val localMap = composer.currentCompositionLocalMap()
            val factory = UiNodes.Companion.constructor
            val content = Materializers.materializerOf(modifier)
            // Emitting a node needs a NodeApplier; any other applier goes to
            // ComposeErrors.invalidApplier before the node is created or reused.
            if (composer.applier() !is NodeApplier<*>) {
                ComposeErrors.invalidApplier()
            }
            // Emit the row layout node
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, UiNodes.Companion.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, UiNodes.Companion.setResolvedCompositionLocals)
            val setKeyHash = UiNodes.Companion.setCompositeKeyHash
            // The key hash is written on insertion, or when the remembered value differs from the
            // current compound key hash, so an unchanged hash causes no update on recomposition.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeContent.emit(0, content, UpdaterHolder(composer), composer, 2058660585)
            val rowScope = RowScopeHolder.instance
            Texts.text(
                Strings.string(2131953294, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070
            )
            // Only the first element of decimalPlacement is read here, e.g. (2, 8) passes 2 as the
            // decimals argument.
            val decimals = decimalPlacement.first
            Texts.text(
                NumberFormats.format(percentage, decimals, 2), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            Texts.text(
                label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                0, 131070
            )
            // Visibility is keyed on enabled, so the shared trailing content appears or leaves
            // when disabled toggles.
            androidx.compose.animation.a_2.c(
                rowScope, enabled, null, null, null, null, AmountLambdas.visibilityContent, composer, 1572870, 30
            )
            RowGroups.end(composer)
        }
    }
}
