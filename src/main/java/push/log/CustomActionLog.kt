/*
 * Builds, only when invoked, the log line for the custom action callback, including the raw
 * payload string.
 */
package push.log

import com.moengage.pushbase.push.PushMessageListener

public class CustomActionLog(
    private val listener: PushMessageListener,
    private val payload: String,
) : () -> String {
    override operator fun invoke(): String =
        "${listener.a} handleCustomAction() : Custom action callback. Payload: $payload"
}
