/*
 * Composes the profile status sheet inside a hand-managed restart group. The masks settle each
 * default first, then the content is composed into the group. When the group ends, its scope gets
 * a MultiScreenLambda holding the raw arguments, so recomposition can run the function again.
 */
package feature.profile.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.kyc.KycStatus
import app.ui.bottomsheet.ZBottomSheetNoBar
import app.ui.cyravio.MultiScreenLambda
import features.FeatureData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import status.BankStatus

/**
 * The profile's status sheet in the lowered call shape of [MultiScreenLambda] tag 4 (a restart group
 * it re-runs): the KYC and bank account status, the highlighted [featureData], and the [items], each
 * of which hides the sheet (in [scaffoldState]) and goes on through [performNav]. Bit 5 of
 * [defaultMask] means no modifier, bit 6 no items, bit 7 the sheet's own scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun ProfileSheet(
    sheetState: SheetState,
    kycStatus: KycStatus,
    bankStatus: BankStatus,
    featureData: FeatureData,
    performNav: Function1<*, *>,
    modifier: Modifier?,
    items: List<*>?,
    scaffoldState: CoroutineScope?,
    composer: Composer,
    changed: Int,
    defaultMask: Int,
) {
    // The key must stay the same on every run, so the runtime matches this group to its earlier
    // slots.
    val group = composer.startRestartGroup(-1807437013)
    // With defaultMask 32, for example, the sheet uses Modifier even if a modifier was passed.
    val m = if (defaultMask and 32 != 0 || modifier == null) Modifier else modifier
    // With bit 6 clear, a null items list still gives no rows.
    val entries = if (defaultMask and 64 != 0) emptyList() else items.orEmpty()
    // This lets each item be handed to the callback as it is.
    val navigate = performNav as (Any?) -> Any?
    group.composeOn {
        // A scope from rememberCoroutineScope is cancelled when the sheet leaves the composition.
        val scope = if (defaultMask and 128 != 0 || scaffoldState == null) rememberCoroutineScope() else scaffoldState
        ZBottomSheetNoBar(sheetState = sheetState, modifier = m) {
            Column(Modifier.fillMaxWidth().padding(16.dp).testTag("profile_status_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only the status's class name is shown, not its properties.
                Text("Identity verification: " + kycStatus::class.simpleName)
                Text("Bank account: $bankStatus")
                Text(featureData.title, style = MaterialTheme.typography.titleMedium)
                Text(featureData.description)
                // There is one clickable row per entry, in list order, labelled by the entry's
                // toString.
                entries.forEach { item ->
                    Text(item.toString(), modifier = Modifier.fillMaxWidth().clickable {
                        // The hide runs in its own coroutine, so navigate is called at once
                        // without waiting for the sheet to close.
                        scope.launch { sheetState.hide() }
                        navigate(item)
                    }.padding(vertical = 8.dp))
                }
            }
        }
    }
    // The lambda gets the raw modifier, items and scaffoldState, not the resolved ones, so
    // defaults are worked out again on each rerun.
    group.endRestartGroup()?.updateScope(
        MultiScreenLambda(sheetState, kycStatus, bankStatus, featureData, performNav, modifier, items, scaffoldState, changed, defaultMask)
    )
}
