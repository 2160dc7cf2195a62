// Stand-in for an SDK listener event (not served here).
package listeners

/** An event named [name] carrying [data]. */
class ListenerEvent(val name: String, val data: Any?)
