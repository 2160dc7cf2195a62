package status

/**
 * The state of the user's bank account with the exchange (added through the bank web view):
 * [Unlinked] none added, [Pending] added and waiting for verification, [Linked] linked, and
 * [Verified] linked and verified (what buying with fiat needs). The account screens name three of
 * them BankStatusNotLinked, BankStatusPending and BankStatusLinked.
 */
sealed class BankStatus {
    object Unlinked : BankStatus()
    object Pending : BankStatus()
    object Linked : BankStatus()
    object Verified : BankStatus()

    override fun toString(): String = this::class.simpleName ?: "BankStatus"

    companion object {
        @JvmStatic val BankStatusNotLinked: BankStatus get() = Unlinked
        @JvmStatic val BankStatusPending: BankStatus get() = Pending
        @JvmStatic val BankStatusLinked: BankStatus get() = Linked
    }
}
