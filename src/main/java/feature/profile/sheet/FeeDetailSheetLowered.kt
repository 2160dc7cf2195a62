package feature.profile.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.data.fees.FeeDetails
import kotlinx.coroutines.CoroutineScope

/** [FeeDetailSheet] in its lowered call shape: bit 3 of [defaultBits] means no modifier, bit 4 (or no [scope]) the sheet's own scope. */
@OptIn(ExperimentalMaterial3Api::class)
fun FeeDetailSheet(
    tag: String,
    fees: List<FeeDetails.FeeData>,
    sheetState: SheetState,
    modifier: Modifier?,
    scope: CoroutineScope?,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) = composer.composeOn {
    val sheetScope = if (defaultBits and 16 != 0 || scope == null) rememberCoroutineScope() else scope
    FeeDetailSheet(tag, fees, sheetState, if (defaultBits and 8 != 0 || modifier == null) Modifier else modifier, sheetScope)
}
