// Adapter: ComposeUtils, the readable name under which lowered files call the Compose runtime's
// updateChangedFlags (Ej.b_2.m), which Kotlin sees as internal; the account screen also counts its
// wrong password attempts through it.
package Ej

import prefs.PreferenceStore

object ComposeUtils {
    private const val PASSWORD_ATTEMPTS = "prefPasswordAttemptCount"

    /** The wrong password attempts counted so far (0 when none is stored). */
    @JvmStatic
    fun getPasswordAttemptCount(): Int = PreferenceStore.getString(PASSWORD_ATTEMPTS, "0")?.toIntOrNull() ?: 0

    /** Starts the wrong password attempts over at 0. */
    @JvmStatic
    fun resetPasswordAttemptCount() {
        PreferenceStore.putString(PASSWORD_ATTEMPTS, "0")
    }

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = b_2.m(flags)
}
