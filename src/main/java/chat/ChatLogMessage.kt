package chat

/** The log line written when the chat SDK's device-network authorization task runs (androidx.activity.k_2, kind 16). */
class ChatLogMessage(private val fragment: ChatFragment) : () -> String {
    override fun invoke(): String = "ChatFragment: DEVICE_NETWORK_AUTHORIZATION ran on ${fragment.sdkInstance.javaClass.simpleName}"
}
