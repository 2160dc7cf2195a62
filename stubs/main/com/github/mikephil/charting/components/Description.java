package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description: the chart's description text, shown unless disabled. */
public class Description extends ComponentBase {
}
