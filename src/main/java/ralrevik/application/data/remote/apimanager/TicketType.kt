package ralrevik.application.data.remote.apimanager

/**
 * Which support screen to open (the "fromScreen" extra of the support activity). App-internal;
 * if the stand-in server ever receives it, it must use the same codes.
 */
enum class TicketType(val value: Int) {
    Help(1),
    Chat(2),
    CreateTicket(3),
    MyTicket(4),
}
