/*
 * Wraps a JSONObject, or a fresh empty one when given null, and writes values into it in place.
 */
package app.coreutils

import org.json.JSONObject

class JsonPayload(json: JSONObject?) {
    val payload: JSONObject = json ?: JSONObject()

    fun putInt(value: Int, key: String) {
        payload.put(key, value)
    }

    fun putString(key: String, value: String?) {
        payload.put(key, value)
    }
}
