/*
 * Captures every argument of one showTransactionSheet call, including sheet state, progress, pack
 * details, navigation callbacks and two flag words, so that invoke can replay the call with a
 * Composer.
 */
package app.ui.cyravio

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import progress.Progress
import androidx.compose.material3.SheetState

class PackSheetLambda(
    val sheetState: SheetState,
    val progressState: Progress,
    val activeInput: Double,
    val packName: String,
    val errorMessage: String,
    val currency: String,
    val trendingPackList: List<*>,
    val onBuyAgain: () -> Unit,
    val navigateToMyPacks: () -> Unit,
    val navigateToAllCyraVio: () -> Unit,
    val navigateToPackDetail: Function1<*, *>,
    val onDismissRequest: () -> Unit,
    val modifier: Modifier?,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultMask: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The changed argument is unused; changedFlags is sent with bit 0 set, so 4 becomes 5, while
     * changedFlags1 goes through updateChangedFlags as it is and defaultMask is passed unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        showTransactionSheet(
            sheetState,
            progressState,
            activeInput,
            packName,
            errorMessage,
            currency,
            trendingPackList,
            onBuyAgain,
            navigateToMyPacks,
            navigateToAllCyraVio,
            navigateToPackDetail,
            onDismissRequest,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            defaultMask
        )
    }
}
