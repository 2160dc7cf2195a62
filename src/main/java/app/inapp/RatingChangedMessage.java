/*
 * Supplies a log line for a rating value from the custom rating bar. The float becomes text, for
 * example 3.5 as 3.5, only when invoke runs.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

public final class RatingChangedMessage implements Function0 {
    public final float rating;

    public RatingChangedMessage(float rating) {
        this.rating = rating;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "InApp_8.2.0_ViewEngine createCustomRatingBar() : onRatingChanged() : rating: " + this.rating;
    }
}
