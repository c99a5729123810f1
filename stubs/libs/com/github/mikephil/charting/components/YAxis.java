// Stand-in for MPAndroidChart's YAxis (not on Maven Central): called members only; adds the space above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    /** Room above the highest value, in percent of the data range (when the maximum follows the data). */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    /** Room below the lowest value, in percent of the data range (when the minimum follows the data). */
    public void setSpaceBottom(float percent) {
        this.spaceBottom = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }
}
