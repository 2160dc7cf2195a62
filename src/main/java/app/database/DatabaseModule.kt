package app.database

import android.content.SharedPreferences
import org.koin.dsl.module
import prefs.PreferenceStore

/**
 * The Koin module of what the app keeps on the device: the app's one settings store
 * (PreferenceStore, the encrypted preferences once the application has them).
 */
@JvmField
val databaseModule = module {
    single<SharedPreferences> { PreferenceStore.prefs }
}
