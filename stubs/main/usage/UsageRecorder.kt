// Stand-in for the CleverTap SDK's usage recorder (not served here).
package usage



class UsageRecorder(val storageProvider: Provider<UsageStore>, val infoProvider: Provider<UsageInfo>)

/** Keeps the usage records in memory. */
class UsageStore {
    val records = mutableListOf<Pair<Long, String>>()
    fun save(time: Long, description: String) { records.add(time to description) }
}

fun interface UsageInfo { fun describe(): String }

/** Gives the current value. */
fun interface Provider<T> { fun get(): T }
