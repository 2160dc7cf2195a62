/*
 * Builds, when invoked, the prefix, a newline, then the JSON pretty-printed with four-space
 * indentation.
 */
package app.coreutils

import org.json.JSONObject

class JsonLog(private val prefix: String, private val json: JSONObject) :
    Function0<String> {
    override fun invoke() = "$prefix \n ${json.toString(4)}"
}
