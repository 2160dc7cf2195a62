package kyc

/** The KYC flow's exits, which its host activity carries out: home, the bank page, support, or just closing. */
interface KycAppNavigator {
    fun onHomeClick()
    fun onBankClick()
    fun onSupportClick()
    fun onClose()
}
