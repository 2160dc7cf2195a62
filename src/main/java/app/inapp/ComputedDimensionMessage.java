/*
 * Supplies a log message for an IntSize. invoke picks one of six prefixes by the index given at
 * construction and appends the size through LogStringBuilder.concatWithDimensions, so the string
 * is built only when a logger asks for it.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import core.model.IntSize;

public final class ComputedDimensionMessage implements Function0 {
    public final IntSize dimensions;
    public final int index;

    public ComputedDimensionMessage(IntSize intSize, int index) {
        this.index = index;
        this.dimensions = intSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        IntSize intSize = this.dimensions;
        // Indexes 0 to 4 each map to a fixed prefix. Every other value, including negatives and 5
        // or more, uses the image-view prefix, so an out-of-range index still yields a message
        // instead of failing.
        switch (index) {
            case 0:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createPrimaryContainer() : Computed Dimension: ", intSize);
            case 1:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createPopUp() : Pop up view Dimensions: ", intSize);
            case 2:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createWidget() : toExclude: ", intSize);
            case 3:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createButton() : Campaign Dimension: ", intSize);
            case 4:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createTextView() : Campaign Dimension: ", intSize);
            default:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createImageView() : Campaign Dimension: ", intSize);
        }
    }
}
