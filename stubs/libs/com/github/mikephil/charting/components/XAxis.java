// Stand-in for MPAndroidChart's XAxis (not on Maven Central): called members only; the labels are drawn under the plot.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.c.a_2;

public class XAxis extends a_2 {
    /** Where the labels go; the stand-in knows (and draws) only BOTTOM. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
