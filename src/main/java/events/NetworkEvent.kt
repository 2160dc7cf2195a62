package events

/**
 * What the API client reports on app.core.EventHub's network events: [PostRequest] for every
 * request it sends with POST (a change on the server, so screens may reload what they show).
 */
enum class NetworkEvent {
    PostRequest,
}
