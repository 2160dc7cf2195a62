/*
 * Stores each argument of a NumericInputField call so that invoke can pass them back in the same
 * order. invoke ignores its own Int, sends changedBits OR 1 through b_2.m and passes defaultsMask
 * unchanged. For example, changedBits 6 reaches b_2.m as 7.
 */
package app.textfield

import R.*
import Ej.b_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

// Runs the numeric input field again with the captured arguments
class InputFieldContentLambda(
    private val isEnabled: Boolean,
    private val imeAction: Int,
    private val onDone: (String) -> Unit,
    private val isReadOnly: Boolean,
    private val postErrorValueChange: () -> Unit,
    private val modifier: Modifier?,
    private val singleLine: Boolean,
    private val label: String?,
    private val placeholder: String?,
    private val isSecure: Boolean,
    private val changedBits: Int,
    private val defaultsMask: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        NumericInputField(
            isEnabled,
            imeAction,
            onDone,
            isReadOnly,
            postErrorValueChange,
            modifier,
            singleLine,
            label,
            placeholder,
            isSecure,
            composer,
            b_2.m(changedBits or 1),
            defaultsMask
        )
    }
}
