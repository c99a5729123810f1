// Stand-in for MPAndroidChart's YAxis (not on Maven Central): called members only; adds the space above and below the data.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.c.a_2;

public class YAxis extends a_2 {
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    /** setSpaceTop: room above the highest value, in percent of the data range (when the maximum follows the data). */
    public void s(float percent) {
        this.spaceTop = percent;
    }

    /** setSpaceBottom: room below the lowest value, in percent of the data range (when the minimum follows the data). */
    public void t(float percent) {
        this.spaceBottom = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }
}
