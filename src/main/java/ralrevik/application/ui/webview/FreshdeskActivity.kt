package ralrevik.application.ui.webview

import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.TicketType

/**
 * The support desk (Freshdesk) pages: the extra "fromScreen" (a TicketType value) picks the help
 * centre, the chat, a new ticket or the user's tickets; the user's e-mail travels with the page
 * so the desk knows who asks.
 */
class FreshdeskActivity : PageWebActivity() {

    val ticketType: Int get() = intent.getIntExtra("fromScreen", TicketType.Help.value)

    override fun pageUrl(): String {
        val page = when (ticketType) {
            TicketType.Chat.value -> "support/chat"
            TicketType.CreateTicket.value -> "support/tickets/new"
            TicketType.MyTicket.value -> "support/tickets"
            else -> "support/home"
        }
        val email = PreferenceStore.getString("prefEmail")
        return SUPPORT_URL + page + if (email.isEmpty()) "" else "?email=" + android.net.Uri.encode(email)
    }

    override fun pageTitle(): String = when (ticketType) {
        TicketType.Chat.value -> "Chat with us"
        TicketType.CreateTicket.value -> "Raise a ticket"
        TicketType.MyTicket.value -> "My tickets"
        else -> "Help centre"
    }

    companion object {
        const val SUPPORT_URL = "https://support.exchange.example/"
    }
}
