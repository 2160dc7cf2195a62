package app.taldera.data

import android.content.Context
import android.content.SharedPreferences

/**
 * The packs screens' saved settings (SharedPreferences file "crypto_packs"): whether the coach
 * marks were seen and whether amounts are hidden.
 */
class PacksConfig(private val prefs: SharedPreferences) {

    constructor(context: Context) : this(context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE))

    fun isCoachMarkShown(): Boolean = prefs.getBoolean(KEY_COACH_MARK, false)

    fun setCoachMarkShown(shown: Boolean) {
        prefs.edit().putBoolean(KEY_COACH_MARK, shown).apply()
    }

    fun isAmountVisible(): Boolean = prefs.getBoolean(KEY_AMOUNT_VISIBLE, true)

    fun setAmountVisible(visible: Boolean) {
        prefs.edit().putBoolean(KEY_AMOUNT_VISIBLE, visible).apply()
    }

    companion object {
        const val FILE = "crypto_packs"
        private const val KEY_COACH_MARK = "coach_mark_shown"
        private const val KEY_AMOUNT_VISIBLE = "amount_visible"
    }
}
