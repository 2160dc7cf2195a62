package colorspace

/**
 * The parameters of an ICC parametric transfer curve: `(scale * x + offset) ^ gamma + powerOffset` from
 * [threshold] up, `linearSlope * x + linearOffset` below it (ICC's a, b, g, e, d, c and f).
 */
data class TransferParameters(
    val scale: Double,
    val offset: Double,
    val linearSlope: Double,
    val threshold: Double,
    val powerOffset: Double,
    val linearOffset: Double,
    val gamma: Double,
)
