/*
 * Supplies a log message that pairs one of three fixed prefixes with an IntSize.
 * LogStringBuilder.concatWithDimensions produces the text only when invoke is called.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import core.model.IntSize;

public final class DimensionsLogMessage implements Function0 {
    public final IntSize dimensions;
    public final int index;

    public DimensionsLogMessage(IntSize intSize, int index) {
        this.index = index;
        this.dimensions = intSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        IntSize intSize = this.dimensions;
        // 0 selects the button prefix and 1 the full-screen image prefix. Every other index,
        // negatives included, selects the image-dimensions prefix.
        switch (index) {
            case 0:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createButton() : Calculated Dimensions: ", intSize);
            case 1:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createImageView(): fullscreen Dimensions: ", intSize);
            default:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine loadBitmap() : Image dimensions: ", intSize);
        }
    }
}
