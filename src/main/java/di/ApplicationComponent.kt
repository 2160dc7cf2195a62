package di

import com.google.firebase.database.FirebaseDatabase

/** The app's shared components as the Java managers reach them: the Firebase Realtime Database. */
object ApplicationComponent {
    @JvmStatic
    fun getInstance(): ApplicationComponent = this

    @JvmStatic
    fun getFirebaseDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()
}
