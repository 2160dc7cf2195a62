package app.adapter

import android.graphics.ColorSpace
import java.util.function.DoubleUnaryOperator

/** The transfer functions of a platform RGB colour space, as the colour space conversion reads them. */
object RgbTransferFunctions {
    /** [rgb]'s opto-electronic transfer function (linear to encoded). */
    fun transferFunction(rgb: ColorSpace.Rgb): DoubleUnaryOperator = rgb.oetf
}
