package app.funds

import androidx.compose.runtime.mutableStateOf
import com.ralrevik.core.feature.future.enums.FEWalletTransactionType

/** The spot / futures wallet transfer sheet: the direction chosen and the [amount] typed. */
class FundTransferSheetState(type: FEWalletTransactionType) {
    val type = mutableStateOf(type)
    val amount = mutableStateOf("")

    /** The direction of the transfer. */
    fun transferType(): FEWalletTransactionType = type.value
}
