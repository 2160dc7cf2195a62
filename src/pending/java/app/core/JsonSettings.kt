package app.core

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder block for a Json instance that sets only the c option.
 */
val JsonSettings: JsonBuilder.() -> Unit = {
    c = true
}
