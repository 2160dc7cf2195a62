package app.network

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder blocks for the network layer's Json instances; [kind] selects which one.
 * Kind 4 is the websocket's converter: unknown keys are skipped, defaults are sent, and null
 * fields are left out of what the app sends; any other kind only skips unknown keys.
 */
class JsonBuilderActions(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        when (kind) {
            4 -> {
                builder.encodeDefaults = true
                builder.explicitNulls = false
                builder.isLenient = true
            }
        }
    }
}
