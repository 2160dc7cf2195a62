package language

import java.util.Locale

/**
 * The app's language: it follows the device's default locale. One instance per process, made on
 * the first [getInstance] (the application warms it up on a background thread at start).
 */
class LanguageManager private constructor() {

    /** The language code in use, such as "en". */
    val languageCode: String = Locale.getDefault().language

    companion object {
        @Volatile
        private var instance: LanguageManager? = null

        fun getInstance(): LanguageManager =
            instance ?: synchronized(this) { instance ?: LanguageManager().also { instance = it } }
    }
}
