package ralrevik.application.data.models

/**
 * One analytics event: the provider it goes to (an AnalyticsProvider value), its name and its properties.
 * The properties may come in any map whose values are nullable or not (callers pass String and Any
 * maps); the event keeps its own mutable copy in [objectHashMap], to which the tracker adds the
 * common properties before sending.
 */
class RalreVikEvent @JvmOverloads constructor(
    val analyticsType: Int,
    val name: String?,
    properties: Map<String, Any?> = emptyMap()
) {
    val objectHashMap: HashMap<String, Any?> = HashMap(properties)
}
