package app.settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Settings values as the settings source last delivered them ([values], replaced whole), and the
 * settings the app reads ([settings]): [refresh] publishes [values] there, each key and value as
 * text, entries with a null key or value left out.
 */
class SettingsHolder {

    var values: Map<*, *> = emptyMap<Any?, Any?>()

    private val published = MutableStateFlow<Map<String, String>>(emptyMap())
    val settings: StateFlow<Map<String, String>> = published.asStateFlow()

    fun refresh() {
        published.value = values.entries
            .filter { it.key != null && it.value != null }
            .associate { it.key.toString() to it.value.toString() }
    }
}
