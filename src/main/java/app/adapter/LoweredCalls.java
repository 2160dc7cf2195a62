// Adapter: library composables and internals that lowered code calls by their real names with an explicit
// composer. Java can call a composable's compiled form directly (the composable substitutes the defaults that
// the mask marks) and reach members that Kotlin sees as internal.
package app.adapter;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Raw Function3 casts hand the composable lambdas over with their type arguments erased, so the
 * unchecked and rawtypes warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LoweredCalls {
    // Only static forwarders live here, so the class is never instantiated.
    private LoweredCalls() {
    }

    // Lowered code has no RowScope receiver of its own, so this supplies the shared instance for
    // row-scoped composables such as the AnimatedVisibility overload below.
    public static RowScope rowScope() {
        return RowScopeInstance.INSTANCE;
    }

    // content arrives as a plain Object and is cast without a check to Function3 (visibility
    // scope, composer, changed), so a lambda of another shape fails only when it is invoked;
    // changed and mask are passed through unchanged, and the mask decides which parameters fall
    // back to their defaults.
    public static void animatedVisibility(RowScope scope, boolean visible, Modifier modifier, EnterTransition enter,
                                          ExitTransition exit, String label, Object content, Composer composer,
                                          int changed, int mask) {
        AnimatedVisibilityKt.AnimatedVisibility(scope, visible, modifier, enter, exit, label, (Function3) content,
                composer, changed, mask);
    }

    // The String-valued text field takes two change words, changed and changed1, because its
    // parameters need more change bits than one Int holds; both are forwarded as lowered code
    // computed them.
    public static void basicTextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled,
                                      boolean readOnly, TextStyle textStyle, KeyboardOptions keyboardOptions,
                                      KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
                                      VisualTransformation visualTransformation, Function1 onTextLayout,
                                      MutableInteractionSource interactionSource, Brush cursorBrush,
                                      Object decorationBox, Composer composer, int changed, int changed1, int mask) {
        // decorationBox is cast to Function3 (inner text field, composer, changed), the compiled
        // form of the decoration lambda.
        BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions,
                keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource,
                cursorBrush, (Function3) decorationBox, composer, changed, changed1, mask);
    }
}
