package strings

/** Joins texts for labels and log lines. */
object ConditionLogHelper {
    /** [first], [separator] and [second] one after the other ("05 Mar 2024" + " - " + "06 Mar 2024"). */
    @JvmStatic
    fun join(first: String, separator: String, second: String): String = first + separator + second
}
