/*
 * Supplies a debug message recording whether a view gained or lost focus. The boolean becomes text
 * only when invoke is called.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

public final class FocusLogMessage implements Function0 {
    public final boolean hasFocus;

    public FocusLogMessage(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "InApp_8.2.0_ViewEngine onFocusChange() : hasFocus: " + this.hasFocus;
    }
}
