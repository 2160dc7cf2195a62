package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart is served by JitPack
 * only): a highlighted value of a chart; the app only clears highlights (passes none).
 */
public class Highlight {
}
