package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend: the chart's legend, shown unless disabled. */
public class Legend extends ComponentBase {
}
