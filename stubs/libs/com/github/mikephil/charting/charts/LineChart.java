// Stand-in for MPAndroidChart's LineChart (not on Maven Central): called members only; draws the lines it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain line chart: each line set as a polyline (optionally filled below, optionally with a circle
 * on each point), the X axis labels below the plot and the left Y axis labels beside it. No
 * animation, no touch. Without data (or with no points at all) it draws the "no data" text.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    // Stored only: the stand-in draws no grid background or border and has no touch handling.
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean autoScaleMinMax;
    private boolean pinchZoom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** The right axis; the stand-in never draws it. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data; the chart shows the "no data" text again. */
    public void clear() {
        this.data = null;
        invalidate();
    }

    /** No animation here, the chart is just redrawn. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LineDataSet> sets = lineSets();
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            for (Entry entry : set.getValues()) {
                dataXMin = Math.min(dataXMin, entry.getX());
                dataXMax = Math.max(dataXMax, entry.getX());
                dataYMin = Math.min(dataYMin, entry.getY());
                dataYMax = Math.max(dataYMax, entry.getY());
            }
        }
        if (dataXMin > dataXMax) {
            drawNoData(canvas);
            return;
        }

        // Axis ranges: a fixed minimum/maximum wins, else the data range (the left axis adds its
        // space above and below, in percent of the data range).
        float xMin = xAxis.hasCustomMinimum() ? xAxis.getMinimum() : dataXMin;
        float xMax = xAxis.hasCustomMaximum() ? xAxis.getMaximum() : dataXMax;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        float yRange = dataYMax - dataYMin;
        if (yRange == 0f) {
            yRange = Math.max(1f, Math.abs(dataYMax));
        }
        float yMin = axisLeft.hasCustomMinimum() ? axisLeft.getMinimum()
                : dataYMin - yRange * axisLeft.getSpaceBottom() / 100f;
        float yMax = axisLeft.hasCustomMaximum() ? axisLeft.getMaximum()
                : dataYMax + yRange * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + yRange;
        }

        // Label values and texts, to size the room around the plot.
        float yStep = labelStep(yMax - yMin, axisLeft.getLabelCount());
        List<Float> yValues = labelValues(yMin, yMax, yStep);
        List<String> yTexts = new ArrayList<>();
        paint.setTextSize(axisLeft.getTextSize() * density);
        float yLabelWidth = 0f;
        for (Float v : yValues) {
            String text = label(axisLeft, v, yStep);
            yTexts.add(text);
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(text));
        }
        float gap = 4f * density;
        float xTextHeight = xAxis.getTextSize() * density;
        RectF plot = new RectF(
                getPaddingLeft() + (axisLeft.isEnabled() ? yLabelWidth + gap : 0f) + gap,
                getPaddingTop() + gap + (axisLeft.isEnabled() ? paint.getTextSize() / 2f : 0f),
                getWidth() - getPaddingRight() - 2f * gap,
                getHeight() - getPaddingBottom() - gap - (xAxis.isEnabled() ? xTextHeight + gap : 0f));
        if (plot.width() <= 0f || plot.height() <= 0f) {
            return;
        }

        // Axis lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);

        // Labels.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int n = 0; n < yValues.size(); n++) {
                float y = mapY(yValues.get(n), yMin, yMax, plot);
                canvas.drawText(yTexts.get(n), plot.left - gap, y + paint.getTextSize() / 3f, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setTextSize(xTextHeight);
            paint.setTextAlign(Paint.Align.CENTER);
            float xStep = labelStep(xMax - xMin, xAxis.getLabelCount());
            for (Float v : labelValues(xMin, xMax, xStep)) {
                canvas.drawText(label(xAxis, v, xStep), mapX(v, xMin, xMax, plot),
                        plot.bottom + gap + xTextHeight, paint);
            }
        }

        // Lines, clipped to the plot (with room for the point circles at its edges).
        float margin = 6f * density;
        canvas.save();
        canvas.clipRect(plot.left - margin, plot.top - margin, plot.right + margin, plot.bottom + margin);
        for (LineDataSet set : sets) {
            drawSet(canvas, set, xMin, xMax, yMin, yMax, plot);
        }
        canvas.restore();
    }

    private List<LineDataSet> lineSets() {
        List<LineDataSet> sets = new ArrayList<>();
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                if (set instanceof LineDataSet) {
                    sets.add((LineDataSet) set);
                }
            }
        }
        return sets;
    }

    private void drawNoData(Canvas canvas) {
        if (noDataText == null || noDataText.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(noDataTextColor);
        paint.setTextSize(12f * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
    }

    private void drawSet(Canvas canvas, LineDataSet set, float xMin, float xMax, float yMin, float yMax, RectF plot) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int n = 0; n < values.size(); n++) {
            float x = mapX(values.get(n).getX(), xMin, xMax, plot);
            float y = mapY(values.get(n).getY(), yMin, yMax, plot);
            if (n == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }

        if (set.isDrawFilled()) {
            Path fill = new Path(line);
            fill.lineTo(mapX(values.get(values.size() - 1).getX(), xMin, xMax, plot), plot.bottom);
            fill.lineTo(mapX(values.get(0).getX(), xMin, xMax, plot), plot.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) plot.left, (int) plot.top, (int) plot.right, (int) plot.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(line, paint);

        if (set.getCircleRadius() > 0f) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry entry : values) {
                canvas.drawCircle(mapX(entry.getX(), xMin, xMax, plot), mapY(entry.getY(), yMin, yMax, plot),
                        set.getCircleRadius() * density, paint);
            }
        }
    }

    private static float mapX(float x, float min, float max, RectF plot) {
        return plot.left + (x - min) / (max - min) * plot.width();
    }

    private static float mapY(float y, float min, float max, RectF plot) {
        return plot.bottom - (y - min) / (max - min) * plot.height();
    }

    /** A round step (1, 2 or 5 times a power of ten) giving about count labels over range. */
    private static float labelStep(float range, int count) {
        double raw = range / Math.max(1, count);
        if (!(raw > 0) || Double.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double step = normal <= 1 ? 1 : normal <= 2 ? 2 : normal <= 5 ? 5 : 10;
        return (float) (step * magnitude);
    }

    /** The multiples of step between min and max. */
    private static List<Float> labelValues(float min, float max, float step) {
        List<Float> values = new ArrayList<>();
        double first = Math.ceil(min / step) * step;
        for (int n = 0; n < 100; n++) {
            double v = first + n * (double) step;
            if (v > max + step * 1e-4) {
                break;
            }
            values.add((float) v);
        }
        return values;
    }

    /** The axis formatter's text for value, or the number itself with as many decimals as step needs. */
    private static String label(AxisBase axis, float value, float step) {
        IAxisValueFormatter formatter = axis.getFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, axis);
        }
        int decimals = step >= 1f ? 0 : (int) Math.ceil(-Math.log10(step));
        if (decimals == 0) {
            return String.valueOf(Math.round(value));
        }
        return String.format(java.util.Locale.US, "%." + decimals + "f", value);
    }
}
