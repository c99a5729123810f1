// Stand-in for MPAndroidChart's IAxisValueFormatter (not on Maven Central): called members only.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    /** The label text for an axis value. */
    String getFormattedValue(float value, AxisBase axis);
}
