/*
 * Re-invokes BottomSheet with a fixed set of arguments, so one bottom-sheet call can be replayed
 * later through a plain two-argument function that takes a Composer and an Int. Every BottomSheet
 * argument is stored as a constructor property. Each invoke copies them into locals and forwards
 * them unchanged, adding only the composer it receives and two flag words adjusted through
 * updateChangedFlags.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

/** Recomposes [BottomSheet] with the arguments it was last called with. */
class SheetContentInvoker(
    val sheetState: SheetState,
    val title: String,
    val modifier: Modifier,
    val subtitle: String,
    val actions: CoroutineScope,
    val onDismiss: Function0<Unit>,
    val flagsA: Int,
    val flagsB: Int,
    val dismissible: Boolean,
    val onConfirm: Function0<Unit>?,
    val sheetStyle: SheetValue,
    val sheetShape: PaddingValues,
    val content: Function3<ColumnScope, Composer?, Int, Unit>,
    val changedFlags: Int,
    val changedFlagsTwo: Int,
    val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming changed value is not forwarded; the flags passed on come from the stored
     * changedFlags and changedFlagsTwo.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        val sheetState = this.sheetState
        val title = this.title
        val modifier = this.modifier
        val subtitle = this.subtitle
        val actions = this.actions
        val onDismiss = this.onDismiss
        val flagsA = this.flagsA
        val flagsB = this.flagsB
        val dismissible = this.dismissible
        val onConfirm = this.onConfirm
        val sheetStyle = this.sheetStyle
        val sheetShape = this.sheetShape
        val content = this.content
        val defaultFlags = this.defaultFlags
        // changedFlags has its lowest bit set before going through updateChangedFlags, so a stored
        // value of 4 is passed in as 5. changedFlagsTwo goes through updateChangedFlags unchanged,
        // and defaultFlags is passed as stored.
        BottomSheet(
            sheetState,
            title,
            modifier,
            subtitle,
            actions,
            onDismiss,
            flagsA,
            flagsB,
            dismissible,
            onConfirm,
            sheetStyle,
            sheetShape,
            content,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlagsTwo),
            defaultFlags
        )
    }
}
