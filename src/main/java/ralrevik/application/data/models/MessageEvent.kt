package ralrevik.application.data.models

/**
 * A message on the app's EventBus (org.greenrobot): [type] is a MessageType value (or an EventType
 * value) saying what happened, [data] the payload that goes with it (a pair, a flag, a coin...), or
 * null. Subscribers switch on [type] and cast [data].
 */
class MessageEvent @JvmOverloads constructor(
    val type: Int,
    val data: Any? = null
) {
    override fun toString(): String = "MessageEvent(type=$type, data=$data)"
}
