// Stand-in for MPAndroidChart's ColorTemplate (not on Maven Central): a ready-made colour list.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /** A palette of five colours. */
    public static final int[] VORDIPLOM_COLORS = {
            0xFFC0FF8C, 0xFFFFF78C, 0xFFFFD08C, 0xFF8CEAFF, 0xFFFF8C9D
    };
}
