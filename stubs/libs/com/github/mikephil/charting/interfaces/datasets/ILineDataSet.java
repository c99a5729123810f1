// Stand-in for MPAndroidChart's ILineDataSet (not on Maven Central): the type of the line sets a LineData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
