package app.ui.transactiondetail

/**
 * The glue's name for the send screen (the first commit's fragment_transactiondetail screen):
 * SendTransactionFragment hands itself to ClickHandler(0, popup, this), whose branch casts it to
 * this type, and the archive and edit-address listeners read its contactNumber, guid, list adapter
 * and bundle (buildSendBundle).
 */
typealias TransactionDetailFragment = SendTransactionFragment
