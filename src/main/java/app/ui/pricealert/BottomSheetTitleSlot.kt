/*
 * Keeps one value from Z.a_2 over BottomSheetTitleContent's shared instance.
 */
package app.ui.pricealert

object BottomSheetTitleSlot {

    @JvmField
    val titleLambda = Z.a_2(-1146420854, BottomSheetTitleContent.instance, false)

}
