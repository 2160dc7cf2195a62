// Stand-in for the KYC vendor SDK's utilities: only the members the app calls.
package co.belrabex.hypersnapsdk.utils

object Utils {
    /** The exception's class name and message, for logs. */
    @JvmStatic
    fun getErrorMessage(error: Exception): String = error.javaClass.simpleName + ": " + (error.message ?: "")
}
