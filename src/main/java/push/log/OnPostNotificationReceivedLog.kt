/*
 * Builds, only when invoked, the log line for the callback that runs after a notification is
 * shown.
 */
package push.log

import com.moengage.pushbase.push.PushMessageListener

public class OnPostNotificationReceivedLog(
    private val listener: PushMessageListener,
) : () -> String {
    override operator fun invoke(): String =
        "${listener.a} onPostNotificationReceived() : Callback after notification shown"
}
