package ralrevik.application.ui.main.ui.instant

/**
 * Events delivered by the value listener.
 */
sealed class SnapshotEvent {
    /**
     * Because the class is sealed, a when over these two cases is exhaustive.
     */
    data class Changed(val snapshot: A8.c_2) : SnapshotEvent()
    data class Cancelled(val error: A8.d_2) : SnapshotEvent()
}
