package reporting

import app.callbacks.FutureEvent
import com.google.gson.JsonParser

/**
 * The listener of one private event ([kind] 0): each message's "data" (or the whole message when it
 * has none) is decoded by [parser] and handed to [handler]'s callbacks; a message that does not
 * decode is logged and dropped.
 */
class ReportEventListener(
    private val kind: Int,
    private val handler: ReportHandler,
    private val event: String,
    private val parser: (String) -> FutureEvent
) : (List<String>) -> Any? {
    override fun invoke(messages: List<String>): Any? {
        for (message in messages) {
            val decoded = try {
                val json = JsonParser.parseString(message)
                val data = if (json.isJsonObject && json.asJsonObject.has("data")) json.asJsonObject.get("data") else json
                parser(data.toString())
            } catch (e: Exception) {
                handler.logger.w { "$event: undecodable message dropped" }
                continue
            }
            handler.callbacks.forEach { it.handle(decoded) }
        }
        return Unit
    }
}
