package app.di4

/**
 * The properties and destinations of one analytics event while its caller fills it in: the
 * tracker creates it with the event name, hands it to the caller's params lambda, and sends
 * [properties] to each destination whose flag is set.
 *
 * Every put-style member takes the value first and the key second (only `key hasValue value`
 * reads the other way). The event goes to three
 * destinations; the callers name their flags in several ways, and each name below is the same
 * flag as the others on its line:
 * - first destination (on by default): [primary], sendToPrimary, primarySink, usePrimaryTracker,
 *   primaryTarget, primaryEnabled, includeUser, trackCleverTap, firebaseEnabled, cleverTapEnabled,
 *   custom, loginRequired, success, isEnabled, shouldTrack, includeDefaults, enabled, persist;
 * - second destination (on by default): [secondary], crashlytics, sendToSecondary, secondarySink,
 *   useSecondaryTracker, secondaryTarget, secondaryEnabled, includeDevice, trackAppsFlyer,
 *   appsFlyerEnabled, sessionScoped, broadcast, authRequired, create, isDeferred, shouldSync, sticky;
 * - third destination (off by default): [tertiary], firebase, sendToTertiary, tertiarySink,
 *   useTertiaryTracker, tertiaryTarget, tertiaryEnabled, includeSession, trackFirebase,
 *   mixpanelEnabled, forceSend, isRequired, isLogged, retain, replay.
 *
 * [PublishOptions] is this builder under the name that SetupLambda's analytics bodies cast to.
 */
class AnalyticsEventBuilder(val name: String) {

    private val values = LinkedHashMap<String, Any?>()

    /** The properties put so far, in the order they were first put. */
    val properties: Map<String, Any?> get() = LinkedHashMap(values)

    var primary: Boolean = true
    var secondary: Boolean = true
    var tertiary: Boolean = false

    // ---- the value-then-key setters ----

    fun put(value: Any?, key: String) { values[key] = value }
    fun cp(value: Any?, key: String) = put(value, key)
    fun add(value: Any?, key: String) = put(value, key)
    fun addParam(value: Any?, key: String) = put(value, key)
    fun addProperty(value: Any?, key: String) = put(value, key)
    fun addStringProperty(value: String?, key: String) = put(value, key)
    fun addAttribute(value: Any?, key: String) = put(value, key)
    fun addValue(value: Any?, key: String) = put(value, key)
    fun putString(value: String?, key: String) = put(value, key)
    fun putProperty(value: Any?, key: String) = put(value, key)
    fun putParam(value: Any?, key: String) = put(value, key)
    fun property(value: Any?, key: String) = put(value, key)

    /** Copies every entry of [map]; a key that is not a String is put under its toString(). */
    fun putAll(map: Map<*, *>) {
        for ((k, v) in map) {
            if (k != null) values[k.toString()] = v
        }
    }

    fun addParams(map: Map<*, *>) = putAll(map)
    fun addParam(map: Map<*, *>) = putAll(map)

    /** The key-first form inside a params lambda: `"source" hasValue "my-account-screen"`. */
    infix fun String.hasValue(value: Any?) = put(value, this)

    // ---- the other names of the first destination's flag ----

    var sendToPrimary: Boolean by ::primary
    var primarySink: Boolean by ::primary
    var usePrimaryTracker: Boolean by ::primary
    var primaryTarget: Boolean by ::primary
    var primaryEnabled: Boolean by ::primary
    var includeUser: Boolean by ::primary
    var trackCleverTap: Boolean by ::primary
    var firebaseEnabled: Boolean by ::primary
    var cleverTapEnabled: Boolean by ::primary
    var custom: Boolean by ::primary
    var loginRequired: Boolean by ::primary
    var trackPrimary: Boolean by ::primary
    var success: Boolean by ::primary
    var isEnabled: Boolean by ::primary
    var shouldTrack: Boolean by ::primary
    var includeDefaults: Boolean by ::primary
    @get:JvmName("getEnabledFlag")
    @set:JvmName("setEnabledFlag")
    var enabled: Boolean by ::primary
    var persist: Boolean by ::primary

    // ---- the other names of the second destination's flag ----

    var crashlytics: Boolean by ::secondary
    var trackSecondary: Boolean by ::secondary
    var sendToSecondary: Boolean by ::secondary
    var secondarySink: Boolean by ::secondary
    var useSecondaryTracker: Boolean by ::secondary
    var secondaryTarget: Boolean by ::secondary
    var secondaryEnabled: Boolean by ::secondary
    var includeDevice: Boolean by ::secondary
    var trackAppsFlyer: Boolean by ::secondary
    var appsFlyerEnabled: Boolean by ::secondary
    var sessionScoped: Boolean by ::secondary
    var broadcast: Boolean by ::secondary
    var authRequired: Boolean by ::secondary
    var create: Boolean by ::secondary
    var isDeferred: Boolean by ::secondary
    var shouldSync: Boolean by ::secondary
    var sticky: Boolean by ::secondary

    // ---- the other names of the third destination's flag ----

    var firebase: Boolean by ::tertiary
    var trackTertiary: Boolean by ::tertiary
    var sendToTertiary: Boolean by ::tertiary
    var tertiarySink: Boolean by ::tertiary
    var useTertiaryTracker: Boolean by ::tertiary
    var tertiaryTarget: Boolean by ::tertiary
    var tertiaryEnabled: Boolean by ::tertiary
    var includeSession: Boolean by ::tertiary
    var trackFirebase: Boolean by ::tertiary
    var mixpanelEnabled: Boolean by ::tertiary
    var forceSend: Boolean by ::tertiary
    var isRequired: Boolean by ::tertiary
    var isLogged: Boolean by ::tertiary
    var retain: Boolean by ::tertiary
    var replay: Boolean by ::tertiary

    override fun toString(): String =
        "AnalyticsEventBuilder(name=$name, primary=$primary, secondary=$secondary, tertiary=$tertiary, properties=$values)"
}
