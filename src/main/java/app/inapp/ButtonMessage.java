/*
 * Supplies a log message about a widget. The index chosen at construction picks either a
 * button-creation line or an image-view-creation line, and both end with the widget's string form.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import inapp.model.RatingBarItem;

public final class ButtonMessage implements Function0 {
    public final int index;
    public final RatingBarItem widget;

    public ButtonMessage(RatingBarItem widget, int index) {
        this.index = index;
        this.widget = widget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        RatingBarItem widget = this.widget;
        // Index 0 gives the button text; any other value, such as 1 or -1, falls through to the
        // image-view text.
        switch (index) {
            case 0:
                return "InApp_8.2.0_ViewEngine createButton() : Will create button widget " + widget;
            default:
                return "InApp_8.2.0_ViewEngine createImageView() : Will create this widget: " + widget;
        }
    }
}
