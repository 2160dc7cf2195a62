package core

import com.google.firebase.database.FirebaseDatabase

/** The app's shared components as the Kotlin screens reach them: the Firebase Realtime Database (screen texts). */
object ApplicationComponent {
    @JvmStatic
    fun database(): FirebaseDatabase = FirebaseDatabase.getInstance()

    /** The components, for Java callers. */
    @JvmStatic
    fun getComponent(): ApplicationComponent = this
}
