package history

import app.taldera.data.PackTransaction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The pack history row's fields that HistoryContainer reads from a pack transaction (its HistoryItem).

/** A sale pays its amount into the wallet; a buy takes it out. */
val PackTransaction.isCredit: Boolean get() = !isBuy

/** The price paid or got per unit. */
val PackTransaction.rate: Double get() = if (units > 0) amount / units else 0.0

/** The side and time of the transaction, as the row's text. */
val PackTransaction.note: String
    get() = (if (isBuy) "Bought" else "Sold") + " · " + SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US).format(Date(time))

/** The transaction's detail (its reference), when it has one. */
val PackTransaction.detail: PackTransaction? get() = takeIf { reference.isNotEmpty() }
