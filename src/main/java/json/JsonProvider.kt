package json

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** The kotlinx Json of a builder block (app.core.JsonSettings and the like), made once per block. */
object JsonProvider {
    private val made = ConcurrentHashMap<JsonBuilder.() -> Unit, Json>()

    fun get(settings: JsonBuilder.() -> Unit): Json = made.getOrPut(settings) { Json(builderAction = settings) }
}
