/*
 * Supplies a log line naming a rating for which no icon was found. The float, for example 4.0, is
 * appended only when invoke is called.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

public final class RatingIconMessage implements Function0 {
    public final float rating;

    public RatingIconMessage(float rating) {
        this.rating = rating;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "InApp_8.2.0_ViewEngine createCustomRatingBar() : Couldn't find rating icon for rating " + this.rating;
    }
}
