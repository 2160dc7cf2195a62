// Stand-in for the CleverTap SDK's config fetch task (not served here): it reads the config it
// was given, nothing is fetched.
package fetching

class ConfigFetchTask(private val source: () -> Any?) {
    fun execute(): Any? = source()
}
