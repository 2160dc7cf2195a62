/*
 * Holds a border width and radius and, when invoked, builds a log line showing both values, so the
 * text is assembled only when a logger calls invoke.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

public final class BorderMessage implements Function0 {
    public final int borderRadius;
    public final int borderWidth;

    public BorderMessage(int borderWidth, int borderRadius) {
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "InApp_8.2.0_ViewEngine styleContainer() : borderWidth: " + this.borderWidth + ", borderRadius: " + this.borderRadius;
    }
}
