/*
 * Resolves string resources, plain or formatted with arguments, on the composer that is passed in.
 */
package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.adapter.composeOn

/** stringResource on the given composer. */
object Strings {
    fun string(id: Int, composer: Composer): String = C0.e_2.a(id, composer)

    /**
     * Null arguments become the text "null" before formatting.
     */
    fun formattedString(id: Int, args: Array<Any?>, composer: Composer): String =
        composer.composeOn { stringResource(id, *args.map { it ?: "null" }.toTypedArray()) }
}
