// Stand-in for MPAndroidChart's AxisBase (not on Maven Central), under the obfuscated name c.a_2 the app calls: called members only.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.e.d;

/**
 * What both axes share: shown or not, label text size (dp), how many labels, a fixed minimum and
 * maximum (else the chart takes them from the data) and the formatter that turns a value into a
 * label. The getters at the end are read by the stand-in's LineChart only.
 */
public abstract class a_2 {
    private boolean enabled = true;
    private float textSize = 10f;
    private int labelCount = 6;
    private boolean customMinimum;
    private float minimum;
    private boolean customMaximum;
    private float maximum;
    private d formatter;

    /** Shows or hides the axis labels. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Label text size in dp. */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    /** setLabelCount: about how many labels to draw (kept within 2..25). */
    public void dp(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    /** setAxisMinimum: fixes the lowest value of the axis. */
    public void o(float min) {
        this.customMinimum = true;
        this.minimum = min;
    }

    /** setAxisMaximum: fixes the highest value of the axis. */
    public void p(float max) {
        this.customMaximum = true;
        this.maximum = max;
    }

    /** resetAxisMinimum: the lowest value follows the data again. */
    public void pw() {
        this.customMinimum = false;
    }

    /** setValueFormatter: the formatter asked for the text of each label. */
    public void a(d formatter) {
        this.formatter = formatter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean hasCustomMinimum() {
        return customMinimum;
    }

    public float getMinimum() {
        return minimum;
    }

    public boolean hasCustomMaximum() {
        return customMaximum;
    }

    public float getMaximum() {
        return maximum;
    }

    /** The formatter set with a(d), or null. */
    public d getFormatter() {
        return formatter;
    }
}
