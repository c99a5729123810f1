// Stand-in for BubbleSeekBar (not on Maven Central): called members only; a track with a draggable thumb.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A horizontal bar from min to max (0..100 unless the layout gives {@code bsb_min}, {@code bsb_max},
 * {@code bsb_progress}). Dragging the thumb reports {@code onProgressChanged} while moving, then
 * {@code getProgressOnActionUp} and {@code getProgressOnFinally} when the finger lifts.
 * {@link #setProgress(float)} from code reports {@code onProgressChanged} and
 * {@code getProgressOnFinally} only: {@code getProgressOnActionUp} means "the user let go" and the
 * callers send a command from it, so a value set from a device reply must not send it again.
 */
public class BubbleSeekBar extends View {

    /** Progress callbacks; every one gets the bar, the whole-number progress and the exact value. */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private boolean dragging;
    private OnProgressChangedListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /**
     * Only this layout constructor exists; the library also lets code build the bar from a bare
     * Context.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // Reads only literal numbers, so a resource reference fails to parse and keeps the
            // default; the library reads these through styled attributes, which resolve
            // references.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("bsb_min".equals(name)) {
                    min = parse(attrs.getAttributeValue(i), min);
                } else if ("bsb_max".equals(name)) {
                    max = parse(attrs.getAttributeValue(i), max);
                } else if ("bsb_progress".equals(name)) {
                    progress = parse(attrs.getAttributeValue(i), progress);
                }
            }
        }
        if (max < min) {
            float t = min;
            min = max;
            max = t;
        }
        progress = clamp(progress);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        donePaint.setColor(Color.rgb(0xFF, 0x70, 0x43));
        donePaint.setStrokeWidth(3 * density);
        donePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.rgb(0xFF, 0x70, 0x43));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    private static float parse(String value, float fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to a value (clamped to min..max); see the class comment for what is reported. */
    public void setProgress(float value) {
        progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, Math.round(progress), progress);
            listener.getProgressOnFinally(this, Math.round(progress), progress);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float valueAt(float x) {
        float left = trackLeft();
        float width = trackRight() - left;
        if (width <= 0 || max <= min) {
            return min;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left) / width));
        return min + fraction * (max - min);
    }

    private float xOf(float value) {
        float left = trackLeft();
        float width = trackRight() - left;
        float fraction = max <= min ? 0f : (value - min) / (max - min);
        return left + fraction * Math.max(0f, width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (44 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.65f;
        float thumbX = xOf(progress);
        canvas.drawLine(trackLeft(), y, trackRight(), y, trackPaint);
        canvas.drawLine(trackLeft(), y, thumbX, y, donePaint);
        canvas.drawCircle(thumbX, y, dragging ? thumbRadius() * 1.3f : thumbRadius(), thumbPaint);
        // the "bubble": the value above the thumb
        canvas.drawText(String.valueOf(Math.round(progress)), thumbX, y - thumbRadius() * 1.6f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                moveTo(event.getX());
                dragging = false;
                progress = clamp(Math.round(progress)); // settle on a whole value
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                if (listener != null) {
                    listener.getProgressOnActionUp(this, Math.round(progress), progress);
                    listener.getProgressOnFinally(this, Math.round(progress), progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = valueAt(x);
        boolean changed = value != progress;
        progress = value;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(this, Math.round(progress), progress);
        }
    }
}
