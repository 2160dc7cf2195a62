package app.settings

/** What the ongoing-transaction sheet hands its done handler: the code typed into it. */
typealias SetOngoingTransactionProgressPayload = String
