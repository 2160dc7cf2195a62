/*
 * Supplies a log line for a container size. Index 0 selects the primary-container prefix and any
 * other index the exclusion prefix, and LogStringBuilder.concatWithDimensions appends the IntSize
 * only when invoke runs.
 */
package app.inapp;

import kotlin.jvm.functions.Function0;

import core.model.IntSize;

public final class ContainerDimensionMessage implements Function0 {
    public final IntSize dimensions;
    public final int index;

    public ContainerDimensionMessage(IntSize intSize, int index) {
        this.index = index;
        this.dimensions = intSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        IntSize intSize = this.dimensions;
        // Only 0 is special; 1, 7 and -1 all give the second message.
        switch (index) {
            case 0:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine createPrimaryContainer() : Campaign Dimension: ", intSize);
            default:
                return LogStringBuilder.concatWithDimensions("InApp_8.2.0_ViewEngine getStyleDimensionsToExclude() : completed toExclude: ", intSize);
        }
    }
}
