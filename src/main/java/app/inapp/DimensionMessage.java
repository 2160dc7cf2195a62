/*
 * Formats a log line about an IntSize on demand. It picks one of three prefixes by the index
 * passed to the constructor and appends the size via LogStringBuilder.concatWithDimensions.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import core.model.IntSize;

public final class DimensionMessage implements Function0 {
    public final IntSize dimensions;
    public final int index;

    public DimensionMessage(IntSize intSize, int index) {
        this.index = index;
        this.dimensions = intSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        IntSize intSize = this.dimensions;
        // Index 0 gives the pop-up message and 1 the text-view message. Every other index,
        // negatives included, falls back to the bitmap message.
        switch (index) {
            case 0:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine setViewDimensionsPopUp() : Campaign Dimension ", intSize);
            case 1:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createTextView() : Final Dimensions: ", intSize);
            default:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine loadBitmap() : Final dimensions: ", intSize);
        }
    }
}
