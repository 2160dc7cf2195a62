package app.future.buysell

/**
 * The futures order form's state as the order sheet reads it: [canTransfer] is set when the
 * futures wallet lacks the margin for the order and a transfer from the spot wallet can cover it.
 */
data class BuySellUiState2(
    val canTransfer: Boolean = false,
)
