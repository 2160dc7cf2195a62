package app.lambdas

import feature.future.FutureState

/**
 * A click of the futures toolbar on [state], by [kind]: 7 (the toolbar's action icon) shows the
 * futures coach marks again.
 */
class StateCallback(private val state: FutureState?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> state!!.mainAction.showCoachMarks()
            else -> throw IllegalArgumentException("StateCallback has no kind $kind")
        }
    }
}
