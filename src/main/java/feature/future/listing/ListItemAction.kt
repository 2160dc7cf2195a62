package feature.future.listing

/** A support menu row: the chat bot, the help centre, raising a ticket, the user's tickets. */
enum class ListItemAction { Chat, HelpCenter, RaiseTicket, MyTickets }
