/*
 * Lazily builds the closing banner line of a bundle dump, prefixed by title.
 */
package app.coreutils

internal class BundleEndLog(private val title: String) : Function0<String> {
    override fun invoke() = "$title -------End of bundle extras-------"
}
