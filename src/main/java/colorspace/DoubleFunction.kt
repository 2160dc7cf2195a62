package colorspace

/** A transfer function of a colour space: one channel value in, one out. */
fun interface DoubleFunction {
    fun transform(value: Double): Double
}
