/*
 * Keeps one value from Z.a_2 over ShadowColumnContent's shared instance.
 */
package app.ui.pricealert

object ShadowColumnSlot {

    @JvmField
    val shadowColumnLambda = Z.a_2(76282479, ShadowColumnContent.instance, false)

}
