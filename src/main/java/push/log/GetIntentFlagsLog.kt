/*
 * Builds, only when invoked, the log line for the intent-flags callback.
 */
package push.log

import com.moengage.pushbase.push.PushMessageListener

public class GetIntentFlagsLog(
    private val listener: PushMessageListener,
) : () -> String {
    override operator fun invoke(): String = "${listener.a} getIntentFlags() : "
}
