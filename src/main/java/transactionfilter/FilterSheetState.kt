package transactionfilter

/** The transaction history's filter sheet state (the history filter sheet's). */
typealias FilterSheetState = filtersheet.FilterSheetState
