/*
 * Lazily builds the opening banner line of a bundle dump, prefixed by title.
 */
package app.coreutils

internal class BundleStartLog(private val title: String) :
    Function0<String> {
    override fun invoke() = "$title ------Start of bundle extras------"
}
