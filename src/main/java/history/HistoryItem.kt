package history

/** A row of a pack's history (a pack transaction). */
typealias HistoryItem = app.taldera.data.PackTransaction
