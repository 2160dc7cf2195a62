/*
 * Sends one futures request through the ApiClient's authenticated Ktor client and maps the JSON
 * reply to an ApiResult; num and text are the lenient field readers the parsers use.
 */
package repository

import app.core.ApiResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ui.callbacks.ApiClient

/**
 * One call of the futures API with the user's token: the reply's `data` parsed by [parse], or a
 * Failure with the server's message (a network error's message when there was no reply).
 */
internal suspend fun <T> ApiClient.futuresCall(
    method: String,
    path: String,
    body: JsonObject? = null,
    parse: (JsonObject) -> T,
): ApiResult<String, T> {
    val response: HttpResponse = try {
        if (method == "POST") {
            authenticatedClient().post(baseUrl + path) {
                contentType(ContentType.Application.Json)
                setBody((body ?: JsonObject()).toString())
            }
        } else {
            authenticatedClient().get(baseUrl + path)
        }
    } catch (e: io.ktor.client.plugins.ResponseException) {
        // A ResponseException still carries the server's reply, so its body's message is read
        // below rather than the exception's.
        e.response
    } catch (e: Exception) {
        // With no reply at all, the exception's message, possibly null, fills both Failure fields.
        return ApiResult.Failure(e.message, e.message)
    }
    val json = runCatching { JsonParser.parseString(response.bodyAsText()).asJsonObject }.getOrNull()
    val data = json?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
    // Success needs a 2xx status and a data object; a 200 without data is a Failure with the
    // reply's message or HTTP 200.
    return if (response.status.value in 200..299 && data != null) {
        ApiResult.Success(parse(data))
    } else {
        val message = json?.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "HTTP ${response.status.value}"
        ApiResult.Failure(message, message)
    }
}

/**
 * An absent or non-primitive field reads as 0.0 here and as the empty string in text.
 */
internal fun JsonObject.num(name: String): Double = get(name)?.takeIf { it.isJsonPrimitive }?.asDouble ?: 0.0

internal fun JsonObject.text(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
