package app.feature.future

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's passing messages (a copy done, a copy failed): the last one posted, for the screen to show. */
class AppStateStore {
    val message = mutableStateOf<String?>(null)

    fun post(text: String) {
        message.value = text
    }
}

/** The app state store of the composition. */
val LocalAppStateStore = staticCompositionLocalOf { AppStateStore() }
