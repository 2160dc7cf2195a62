package inapp

import android.content.Context

/** Holds the test in-app session's context once initialised. */
class InAppTestHolder {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
