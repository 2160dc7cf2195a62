/*
 * Builds, on demand, a log line made of a fixed prefix followed by an IntSize. The constructor's
 * index picks the prefix from four options.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import core.model.IntSize;

public final class ExcludeDimensionMessage implements Function0 {
    public final IntSize dimensions;
    public final int index;

    public ExcludeDimensionMessage(IntSize intSize, int index) {
        this.index = index;
        this.dimensions = intSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        IntSize intSize = this.dimensions;
        // Indexes 0, 1 and 2 have their own prefixes, and every other value falls back to the gif
        // prefix; for example, 3 and 10 both give the final-dimensions line.
        switch (index) {
            case 0:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createTextView() : toExclude: ", intSize);
            case 1:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createImageView() : toExclude: ", intSize);
            case 2:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createRatingBar() : Campaign dimensions: ", intSize);
            default:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine loadGif() : Final Dimensions: ", intSize);
        }
    }
}
