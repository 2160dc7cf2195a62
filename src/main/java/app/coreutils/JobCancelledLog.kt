/*
 * Builds, when invoked, a log message reporting the id of the cancelled job.
 */
package app.coreutils

internal class JobCancelledLog(private val jobId: Int) :
    Function0<String> {
    override fun invoke() = "Core_Utils cancelScheduledJob() : job cancelled for $jobId"
}
