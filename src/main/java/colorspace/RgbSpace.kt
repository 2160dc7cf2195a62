package colorspace

/** An RGB colour space's encoding side: its [baseTransfer] (the OETF) and the range [min]..[max] its values are clamped to. */
class RgbSpace(
    @JvmField val baseTransfer: DoubleFunction,
    @JvmField val min: Double,
    @JvmField val max: Double,
)
