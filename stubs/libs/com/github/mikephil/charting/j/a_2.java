// Stand-in for MPAndroidChart's ColorTemplate (not on Maven Central), under the obfuscated name j.a_2 the app calls: a ready-made colour list.
package com.github.mikephil.charting.j;

public class a_2 {
    /** A palette of five colours. */
    public static final int[] aiY = {
            0xFFC0FF8C, 0xFFFFF78C, 0xFFFFD08C, 0xFF8CEAFF, 0xFFFF8C9D
    };
}
