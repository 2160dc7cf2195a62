package ralrevik.application.ui.main.ui.instant

/**
 * Events delivered by the value listener.
 */
sealed class SnapshotEvent {
    /**
     * Because the class is sealed, a when over these two cases is exhaustive.
     */
    data class Changed(val snapshot: com.google.firebase.database.DataSnapshot) : SnapshotEvent()
    data class Cancelled(val error: com.google.firebase.database.DatabaseError) : SnapshotEvent()
}
