// Stand-in for MPAndroidChart's LineDataSet (not on Maven Central), under the obfuscated name d.k the app calls: one line, its points and its style.
package com.github.mikephil.charting.d;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.g.b.e;

import java.util.ArrayList;
import java.util.List;

public class k implements e {
    /** LineDataSet.Mode: how points are joined; the stand-in draws straight segments for every mode. */
    public enum a_2 {
        CUBIC_BEZIER
    }

    private final List<i> values;
    private final String label;
    private int color = 0xFF8CEAFF;
    private int circleColor = 0xFF8CEAFF;
    private float lineWidth = 1f;
    private float circleRadius;
    private boolean drawValues = true;
    private boolean drawHighlight = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private int fillColor = 0xFF8CEAFF;
    private int fillAlpha = 85;
    private float valueTextSize = 10f;
    private a_2 mode;

    public k(List<i> values, String label) {
        this.values = values == null ? new ArrayList<i>() : values;
        this.label = label;
    }

    /** Line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** setCircleColor: colour of the point circles. */
    public void dw(int color) {
        this.circleColor = color;
    }

    /** setFillDrawable: drawn under the line when filling is on. */
    public void u(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    /** Fill colour, used when there is no fill drawable. */
    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    /** setFillAlpha: 0..255, for the fill colour. */
    public void dx(int alpha) {
        this.fillAlpha = alpha;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    /** setCircleRadius: radius of the point circles in dp; points are drawn when it is above 0. */
    public void w(float radius) {
        this.circleRadius = radius;
    }

    /** setDrawValues: value texts over the points (the stand-in never draws them). */
    public void av(boolean enabled) {
        this.drawValues = enabled;
    }

    /** setDrawHighlightIndicators: touch highlight lines (the stand-in has no touch). */
    public void au(boolean enabled) {
        this.drawHighlight = enabled;
    }

    /** setMode: how the points are joined. */
    public void a(a_2 mode) {
        this.mode = mode;
    }

    /** setDrawCircleHole: a hole in each point circle; the stand-in draws solid circles. */
    public void aw(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    /** setValueTextSize: size of the value texts (not drawn by the stand-in). */
    public void u(float size) {
        this.valueTextSize = size;
    }

    /** setDrawFilled: fill the area under the line. */
    public void ax(boolean filled) {
        this.drawFilled = filled;
    }

    public List<i> getValues() {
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
