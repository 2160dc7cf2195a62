package ralrevik.application.data.managers

import java.util.Collections

/** The push topics the device is subscribed to (country, currency rate alerts, KYC status). */
class FcmManager {
    @JvmField
    val tag: String = "FcmManager"

    /** The subscribed topics. */
    val topics: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** Subscribes to [topic]; a null or blank topic is skipped. */
    fun addTopic(topic: String?) {
        if (!topic.isNullOrBlank()) topics.add(topic)
    }

    fun removeTopic(topic: String?) {
        if (topic != null) topics.remove(topic)
    }
}
