package analytics

/**
 * A merged lambda of the database layer: the tables a write touches, handed to SQLDelight's
 * notifyQueries so the listeners of those tables' queries run again. [kind] 2 is the quick trade
 * coins' table, InstantCoin.
 */
class TableNamesLambda(private val kind: Int) : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        when (kind) {
            2 -> emit("InstantCoin")
            else -> throw IllegalArgumentException("TableNamesLambda has no case $kind")
        }
    }
}
