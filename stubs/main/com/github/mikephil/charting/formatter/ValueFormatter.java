package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart is served by
 * JitPack only): turns a value drawn on a chart into its text.
 */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
