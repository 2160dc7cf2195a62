@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // a function reference class is also a () -> Unit
package app.futures.ui

import app.futures.filter.FilterState
import app.futures.filter.ShowSheetJob
import kotlin.jvm.internal.FunctionReferenceImpl

class ShowSheetReference(
    receiver: FilterState
) : FunctionReferenceImpl(0, receiver, FilterState::class.java, "showSheet", "showSheet()V", 0), () -> Unit {

    // Bound reference to showSheet: launches the sheet job in the filter state's scope.
    override fun invoke() {
        // The cast holds because the constructor accepts only a FilterState. Each call launches a
        // new ShowSheetJob in that state's scope.
        val filterState = receiver as FilterState
        Cj.h_2.d(filterState.scope, null, null, ShowSheetJob(filterState, null), 3)
    }
}
