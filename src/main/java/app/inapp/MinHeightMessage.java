/*
 * Supplies a log line reporting a button widget's minimum height, built from the stored int only
 * when invoke runs.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

public final class MinHeightMessage implements Function0 {
    public final int minHeight;

    public MinHeightMessage(int minHeight) {
        this.minHeight = minHeight;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "InApp_8.2.0_ViewEngine createButton() : Minimum height for widget: " + this.minHeight;
    }
}
