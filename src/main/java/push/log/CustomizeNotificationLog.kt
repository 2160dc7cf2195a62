/*
 * Builds, only when invoked, the log line for notification customization, embedding the Bundle's
 * string form.
 */
package push.log

import android.os.Bundle
import com.moengage.pushbase.push.PushMessageListener

public class CustomizeNotificationLog(
    private val listener: PushMessageListener,
    private val payload: Bundle,
) : () -> String {
    override operator fun invoke(): String = "${listener.a} customizeNotification() : Payload: $payload"
}
