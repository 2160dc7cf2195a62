package ralrevik.application.ui.user.verifymobile

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import ralrevik.application.Ralrevik

/**
 * The signed-in number and its country code, kept apart from the settings ("user_data") so that
 * they outlive a session's reset; saved off the main thread in [scope].
 */
class UserDataStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("user_data", Context.MODE_PRIVATE)

    /** Where the saves run: io threads, for the application's lifetime. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun saveNumber(number: String) = withContext(Dispatchers.IO) {
        prefs.edit().putString("number", number).commit()
    }

    suspend fun saveCode(code: String) = withContext(Dispatchers.IO) {
        prefs.edit().putString("code", code).commit()
    }

    internal companion object {
        @Volatile
        var store: Pair<Ralrevik, UserDataStore>? = null
    }
}

/** The application's number store (one per application). */
val Ralrevik.userDataStore: UserDataStore
    get() = UserDataStore.store?.takeIf { it.first === this }?.second
        ?: UserDataStore(this).also { UserDataStore.store = this to it }
