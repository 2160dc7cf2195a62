package selection

/**
 * Selections waiting to reach their listener. Each [PendingSelection] is delivered at most once:
 * androidx.activity.k_2 (kind 4) hands it to its listener, drops it from [pendingSelections] and
 * marks it done.
 */
class SelectionTracker {
    @JvmField
    val pendingSelections: MutableSet<PendingSelection> = LinkedHashSet()

    fun interface Listener {
        fun onSelected(selection: Any?)
    }

    class PendingSelection(
        @JvmField val tracker: SelectionTracker,
        @JvmField val selection: Any?,
        @JvmField val listener: Listener?,
    ) {
        @JvmField
        var done = false
    }
}
