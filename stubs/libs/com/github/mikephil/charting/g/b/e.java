// Stand-in for MPAndroidChart's ILineDataSet (not on Maven Central), under the obfuscated name g.b.e the app calls: the type of the line sets a LineData holds.
package com.github.mikephil.charting.g.b;

public interface e {
}
