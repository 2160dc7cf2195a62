package app.beldenor.model

/**
 * The user's BeldeNor (tax node) service status. [code] is the number the BeldeNor API sends and
 * receives: [CodeOne]..[CodeSix] are its codes 1 to 6 and [Unknown] (0) is any other answer, or a
 * service that is not supported. [Enabled] and [Unavailable] are the states the settings screen
 * works with (the service switched on; the service not offered, so its section is hidden); they
 * are no server code and carry 0 like [Unknown].
 */
sealed class BeldeNorStatus(val code: Int) {
    object CodeOne : BeldeNorStatus(1)
    object CodeTwo : BeldeNorStatus(2)
    object CodeThree : BeldeNorStatus(3)
    object CodeFour : BeldeNorStatus(4)
    object CodeFive : BeldeNorStatus(5)
    object CodeSix : BeldeNorStatus(6)
    object Enabled : BeldeNorStatus(0)
    object Unavailable : BeldeNorStatus(0)
    object Unknown : BeldeNorStatus(0)

    override fun toString(): String = this::class.simpleName ?: "BeldeNorStatus($code)"
}
