package app.config

/**
 * The quick-trade use case's listener ([jalterel.usecase.QtBuySellUseCase.setListener]): told to
 * keep the fee data of the pair [pairBase]/[pairQuote] once that pair is known.
 */
interface ConfigRepository {
    fun saveFeeData(pairBase: String, pairQuote: String)
}
