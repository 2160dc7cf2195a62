package app.core

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder block for a Json instance that sets only the ignoreUnknownKeys option.
 */
val JsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
