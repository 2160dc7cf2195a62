package app.database

import android.content.SharedPreferences
import datastore.ZSettings
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import prefs.PreferenceStore

/**
 * The Koin module of what the app keeps on the device: the app's one settings store
 * (PreferenceStore, the encrypted preferences once the application has them), and the observable
 * settings (ZSettings: the theme, the wallet flag).
 */
@JvmField
val databaseModule = module {
    single<SharedPreferences> { PreferenceStore.prefs }
    single { ZSettings(androidContext()) }
}
