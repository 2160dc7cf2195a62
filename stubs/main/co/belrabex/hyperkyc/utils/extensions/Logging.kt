// Stand-in for the KYC vendor SDK's log helpers (not rebuilt here): they write to Logcat only.
package co.belrabex.hyperkyc.utils.extensions

import android.util.Log

fun Any.logD(tag: String = javaClass.simpleName, msg: String) {
    Log.d(tag, msg)
}

fun Any.logE(tag: String = javaClass.simpleName, msg: String, t: Throwable? = null) {
    Log.e(tag, msg, t)
}
