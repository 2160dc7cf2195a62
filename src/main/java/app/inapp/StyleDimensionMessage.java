/*
 * Formats, on demand, one of three prefixes followed by an IntSize through
 * LogStringBuilder.concatWithDimensions. The prefix is chosen by the index fixed at construction.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import core.model.IntSize;

public final class StyleDimensionMessage implements Function0 {
    public final IntSize dimensions;
    public final int index;

    public StyleDimensionMessage(IntSize intSize, int index) {
        this.index = index;
        this.dimensions = intSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        IntSize intSize = this.dimensions;
        // 0 gives the exclusion line and 1 the pop-up computed-dimension line. Every other index
        // gives the button final-dimensions line.
        switch (index) {
            case 0:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine getStyleDimensionsToExclude() : toExclude: ", intSize);
            case 1:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine setViewDimensionsPopUp() : Computed dimension: ", intSize);
            default:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createButton() : Final Dimensions: ", intSize);
        }
    }
}
