/*
 * Supplies a log line about creating a widget. Index 0 picks the close-button text and any other
 * index the rating-widget text, each followed by the widget's string form.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import inapp.model.RatingBarItem;

public final class WidgetCreateMessage implements Function0 {
    public final int index;
    public final RatingBarItem widget;

    public WidgetCreateMessage(RatingBarItem widget, int index) {
        this.index = index;
        this.widget = widget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        RatingBarItem widget = this.widget;
        // A null widget appears as null in the text, because string concatenation converts null
        // that way.
        switch (index) {
            case 0:
                return "InApp_8.2.0_ViewEngine createCloseButton() : Will create close button. " + widget;
            default:
                return "InApp_8.2.0_ViewEngine createCustomRatingBar() : Will create rating widget: " + widget;
        }
    }
}
