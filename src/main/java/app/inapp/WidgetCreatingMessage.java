/*
 * Supplies a log message for the steps of widget creation. The constructor's index picks the
 * generic, text-view or image-view text, and the widget's string form is inserted only when invoke
 * runs.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import inapp.model.RatingBarItem;

public final class WidgetCreatingMessage implements Function0 {
    public final int index;
    public final RatingBarItem widget;

    public WidgetCreatingMessage(RatingBarItem widget, int index) {
        this.index = index;
        this.widget = widget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        RatingBarItem widget = this.widget;
        // In the default branch the widget sits mid-sentence before a completion phrase, unlike
        // the other two branches.
        switch (index) {
            case 0:
                return "InApp_8.2.0_ViewEngine createWidget() : Creating widget: " + widget;
            case 1:
                return "InApp_8.2.0_ViewEngine createTextView() : Will create text widget: " + widget;
            default:
                return "InApp_8.2.0_ViewEngine createImageView() : widget: " + widget + " creation completed";
        }
    }
}
