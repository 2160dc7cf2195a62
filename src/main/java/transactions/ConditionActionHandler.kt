package transactions

/**
 * One option of a transactions filter (the shrinker's name): a pack (its id) or a type
 * ("buy", "sell") that [TransactionFilters] holds as chosen, with the [label] its chip shows.
 */
data class ConditionActionHandler(val id: String, val label: String)
