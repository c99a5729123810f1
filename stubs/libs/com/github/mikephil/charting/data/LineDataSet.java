// Stand-in for MPAndroidChart's LineDataSet (not on Maven Central): one line, its points and its style.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    /** How points are joined; the stand-in draws straight segments for every mode. */
    public enum Mode {
        CUBIC_BEZIER
    }

    private final List<Entry> values;
    private final String label;
    private int color = 0xFF8CEAFF;
    private int circleColor = 0xFF8CEAFF;
    private float lineWidth = 1f;
    /**
     * Starts at 0, so no point circles are drawn until a radius is set; MPAndroidChart starts at 8
     * dp and draws them.
     */
    private float circleRadius;
    private boolean drawValues = true;
    private boolean drawHighlight = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private int fillColor = 0xFF8CEAFF;
    private int fillAlpha = 85;
    private float valueTextSize = 10f;
    /**
     * Starts as null; MPAndroidChart starts in linear mode.
     */
    private Mode mode;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    /** Line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Colour of the point circles. */
    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /** Drawn under the line when filling is on. */
    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    /** Fill colour, used when there is no fill drawable. */
    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    /** Fill alpha, 0..255, for the fill colour. */
    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // Stores any width, in dp; MPAndroidChart clamps it to 0..10 and converts it to pixels.
        this.lineWidth = width;
    }

    /** Radius of the point circles in dp; points are drawn when it is above 0. */
    public void setCircleRadius(float radius) {
        // Stores any radius; MPAndroidChart ignores radii below 1 and converts the rest to pixels.
        this.circleRadius = radius;
    }

    /** Value texts over the points (the stand-in never draws them). */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    /** Touch highlight lines (the stand-in has no touch). */
    public void setDrawHighlightIndicators(boolean enabled) {
        this.drawHighlight = enabled;
    }

    /** How the points are joined. */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** A hole in each point circle; the stand-in draws solid circles. */
    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    /** Size of the value texts (not drawn by the stand-in). */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    /** Fill the area under the line. */
    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public List<Entry> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }
}
