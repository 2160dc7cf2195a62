package compose

import prefs.PreferenceStore

/**
 * The PIN screens' count of wrong PINs in a row, as the screens store it ("prefPasswordAttemptCount",
 * a number kept as text; reset to "0" after a verification).
 */
object ComposeUtils {

    /** The wrong PINs entered in a row so far; 0 when none is stored or the stored text is no number. */
    @JvmStatic
    fun getFailedAttempts(): Int =
        PreferenceStore.getString("prefPasswordAttemptCount", "0")?.trim()?.toIntOrNull() ?: 0
}
