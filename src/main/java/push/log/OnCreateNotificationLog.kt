/*
 * Builds, only when invoked, the log line for the create-notification callback.
 */
package push.log

import com.moengage.pushbase.push.PushMessageListener

public class OnCreateNotificationLog(
    private val listener: PushMessageListener,
) : () -> String {
    override operator fun invoke(): String = "${listener.a} onCreateNotification() : "
}
