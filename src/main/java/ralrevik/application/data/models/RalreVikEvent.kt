package ralrevik.application.data.models

/**
 * One analytics event: the provider it goes to (an AnalyticsProvider value), its name and its properties.
 * The tracker adds the common properties to [objectHashMap] before sending.
 */
class RalreVikEvent @JvmOverloads constructor(
    val analyticsType: Int,
    val name: String?,
    val objectHashMap: HashMap<String, Any> = HashMap()
)
