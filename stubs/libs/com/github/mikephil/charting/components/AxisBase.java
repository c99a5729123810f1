// Stand-in for MPAndroidChart's AxisBase (not on Maven Central): called members only.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * What both axes share: shown or not, label text size (dp), how many labels, a fixed minimum and
 * maximum (else the chart takes them from the data) and the formatter that turns a value into a
 * label. The getters at the end are read by the stand-in's LineChart only.
 */
public abstract class AxisBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int labelCount = 6;
    private boolean customMinimum;
    private float minimum;
    private boolean customMaximum;
    private float maximum;
    private IAxisValueFormatter formatter;

    /** Shows or hides the axis labels. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Label text size in dp. */
    public void setTextSize(float size) {
        // Stores the size as given, in dp; MPAndroidChart clamps it to 6..24 and converts it to
        // pixels.
        this.textSize = size;
    }

    /** About how many labels to draw (kept within 2..25). */
    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    /** Fixes the lowest value of the axis. */
    public void setAxisMinimum(float min) {
        this.customMinimum = true;
        this.minimum = min;
    }

    /** Fixes the highest value of the axis. */
    public void setAxisMaximum(float max) {
        this.customMaximum = true;
        this.maximum = max;
    }

    /** The lowest value follows the data again. */
    public void resetAxisMinimum() {
        this.customMinimum = false;
    }

    /** The formatter asked for the text of each label. */
    public void setValueFormatter(IAxisValueFormatter formatter) {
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

    /** The formatter set with setValueFormatter, or null. */
    public IAxisValueFormatter getFormatter() {
        return formatter;
    }
}
