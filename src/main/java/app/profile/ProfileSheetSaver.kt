package app.profile

import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * The profile sheet's settings local ([LocalAppData]) under the holder name that Java callers and
 * the account screens read it by (`ProfileSheetSaverHolder.saver`).
 */
object ProfileSheetSaverHolder {
    @JvmField
    val saver: ProvidableCompositionLocal<ProfileConfig> = LocalAppData
}
