// Stand-in for the MoEngage SDK's event Properties (not served here).
package properties

/** The attributes of a tracked event. */
class EventProperties {
    val attributes = mutableMapOf<String, Any?>()
}
