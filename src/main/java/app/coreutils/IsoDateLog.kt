/*
 * Builds, when invoked, a log message naming the date string that is not ISO.
 */
package app.coreutils

class IsoDateLog(private val dateString: String) :
    Function0<String> {

    override fun invoke()= "Core_Utils isIsoDate() : Not an ISO Date String $dateString"
}
