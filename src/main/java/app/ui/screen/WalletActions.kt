package app.ui.screen

/**
 * The actions the futures section's container keeps for the insufficient-balance flow: transfer
 * funds into the futures wallet ([TransferFundAction]) and go to the futures section
 * ([NavigateToFuturesAction]).
 */
typealias TransferFundAction = () -> Unit

typealias NavigateToFuturesAction = () -> Unit
