// Stand-in for MPAndroidChart's XAxis (not on Maven Central): called members only; the labels are drawn under the plot.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the labels go; the stand-in knows (and draws) only BOTTOM. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
