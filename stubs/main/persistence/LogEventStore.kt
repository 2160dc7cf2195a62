// Stand-in for Google's transport runtime SQLite event store (SQLiteEventStore, under the app's renamed
// package; not served here): only the members the app calls.
package persistence

/** The log event store: its [clock], and the work it runs on its database ([Function]). */
class LogEventStore(@JvmField val clock: Clock = Clock { System.currentTimeMillis() }) {

    /** The wall clock the store stamps its uploads with. */
    fun interface Clock {
        fun getTime(): Long
    }

    /** One step run on the store's database. */
    fun interface Function<T, U> {
        fun apply(input: T): U
    }
}
