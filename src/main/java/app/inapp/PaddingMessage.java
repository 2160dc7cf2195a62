/*
 * Supplies a log message showing a MarginSpacing. Index 0 chooses the padding-transform prefix and
 * any other index the text-view prefix, and the spacing's string form is appended when invoke
 * runs.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import app.widget.MarginSpacing;

public final class PaddingMessage implements Function0 {
    public final int index;
    public final MarginSpacing padding;

    public PaddingMessage(MarginSpacing marginSpacing, int index) {
        this.index = index;
        this.padding = marginSpacing;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        MarginSpacing marginSpacing = this.padding;
        // For example, index 1 and index 5 both give the text-view line.
        switch (index) {
            case 0:
                return "InApp_8.2.0_ViewEngine transformPadding() : Padding: " + marginSpacing;
            default:
                return "InApp_8.2.0_ViewEngine createTextView() : Padding: " + marginSpacing;
        }
    }
}
