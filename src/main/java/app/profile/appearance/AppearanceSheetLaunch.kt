package app.profile.appearance

import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation

/**
 * [AppearanceSheetSuspendLambda] in the call shape the appearance sheet's select handler
 * (app.dralaro.ActionLambda kind 4) uses: the sheet's state and the continuation slot of a
 * suspend lambda's constructor, which the lambda does not use.
 */
fun AppearanceSheetSuspendLambda(
    sheetState: SheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
): AppearanceSheetSuspendLambda = AppearanceSheetSuspendLambda(sheetState)
