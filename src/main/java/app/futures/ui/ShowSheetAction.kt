@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // a function reference class is also a () -> Unit
package app.futures.ui

import app.futures.filter.FilterState
import app.futures.filter.ShowSheetJob
import kotlin.jvm.internal.FunctionReferenceImpl

class ShowSheetAction(
    receiver: FilterState
) : FunctionReferenceImpl(0, receiver, FilterState::class.java, "showSheet", "showSheet()V", 0), () -> Unit {

    // Bound reference to showSheet: launches the sheet job in the filter state's scope.
    override fun invoke() {
        // Same as ShowSheetReference: every invocation starts its own ShowSheetJob, so repeated
        // calls launch repeated jobs.
        val filterState = receiver as FilterState
        Cj.h_2.d(filterState.scope, null, null, ShowSheetJob(filterState, null), 3)
    }
}
