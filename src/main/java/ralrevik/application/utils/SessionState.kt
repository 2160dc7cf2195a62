package ralrevik.application.utils

/** Whether the user's session may lock the app; it is held off while a blocking progress dialog shows. */
class SessionState {
    var isEnabled: Boolean = true
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /** The same switch, under the name the OTP screens use. */
    fun setActive(active: Boolean) = setEnabled(active)
}
