/*
 * Transfer directions, each with a fixed integer id: deposit 1, withdraw 2.
 */
package app.trading.enums

enum class TransferType(
    val id: Int,
) {
    DEPOSIT(1),
    WITHDRAW(2),
}
