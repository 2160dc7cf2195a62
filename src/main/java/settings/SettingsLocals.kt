package settings

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale

/** The composition locals of the user's settings; without a provider, the device's locale. */
object SettingsLocals {
    val LocalUserSettings: ProvidableCompositionLocal<UserSettings?> = staticCompositionLocalOf { UserSettings(Locale.getDefault()) }
}
