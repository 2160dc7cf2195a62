package app.zenrilor

/** Whether an amount is a profit, a loss or neither. */
enum class ProfitStatus { Profit, Loss, Neutral }
