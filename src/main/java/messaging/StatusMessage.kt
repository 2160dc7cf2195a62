package messaging

/** The view engine's log text when an action has nowhere to run (5: no activity is shown). */
class StatusMessage(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        5 -> "InApp_8.2.0_ViewEngine onRatingChanged() : Activity instance is null"
        else -> "InApp_8.2.0_ViewEngine status $kind"
    }
}
