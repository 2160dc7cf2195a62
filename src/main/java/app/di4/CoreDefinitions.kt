package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.PreferenceDataStore

/** The network module's core definitions; [id] picks one (2: the [PreferenceDataStore]). */
class CoreDefinitions(private val id: Int) : (Scope, ParametersHolder) -> PreferenceDataStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferenceDataStore = when (id) {
        2 -> PreferenceDataStore()
        else -> throw IllegalArgumentException("No core definition $id")
    }
}
