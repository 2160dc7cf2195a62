package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/** The buy / sell form's bottom sheet. */
object Sheet {
    /** The sheet's state, handed to the form's rows (balance, coins) that open it. */
    @OptIn(ExperimentalMaterial3Api::class)
    class State(val sheetState: SheetState)
}
