// Stand-in for MPAndroidChart's IAxisValueFormatter (not on Maven Central), under the obfuscated name e.d the app calls: called members only.
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.c.a_2;

public interface d {
    /** getFormattedValue: the label text for an axis value. */
    String a(float value, a_2 axis);
}
