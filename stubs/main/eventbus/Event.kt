// Stand-in for Firebase's component event, under the app's renamed package (not served here).
package eventbus

/** An event of [type] carrying [payload]. */
class Event(val type: Class<*>, val payload: Any?)
