package transactions.filter

import transactions.TransactionFilters

/** One filter chip of the transactions list: its [label] and the [filters] it stands for (period, packs, types). */
data class FilterItem(val label: String, val filters: TransactionFilters)
