package inapp

/** The native view engine's click log lines that carry no values; [kind] 3: no activity to run the actions on. */
class ViewStateLogMessage(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        3 -> "InApp_8.2.0_ViewEngine onClick() : Activity is null, cannot execute action."
        else -> "InApp_8.2.0_ViewEngine onClick() : "
    }
}
