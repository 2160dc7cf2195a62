/*
 * Lazily formats one bundle entry: prefix "P", key "id", value 5 give "P [ id = 5 ]", and a null
 * value prints as null.
 */
package app.coreutils

internal class BundleEntryLog(
    private val value: Any?,
    private val prefix: String,
    private val key: String
) : Function0<String> {

    override fun invoke() = with(StringBuilder(prefix)) {
        append(" [ $key = ")
        append(value)
        append(" ]")
        toString()
    }
}
