// Stand-in for AVLoadingIndicatorView's BallClipRotatePulseIndicator: a pulsing ball inside two
// rotating arcs.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wang.avi.Indicator;

public class BallClipRotatePulseIndicator extends Indicator {

    @Override
    public void draw(Canvas canvas, Paint paint, int width, int height, long time) {
        float cx = width / 2f, cy = height / 2f, r = Math.min(width, height) / 2f;
        // The frame is worked out from time, one cycle every 1000 ms, instead of from
        // ValueAnimators as in the library's indicators.
        float phase = (time % 1000) / 1000f;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, r * (0.3f + 0.2f * (float) Math.abs(Math.sin(Math.PI * phase))), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        RectF ring = new RectF(cx - r + 3, cy - r + 3, cx + r - 3, cy + r - 3);
        float angle = 360 * phase;
        canvas.drawArc(ring, angle, 90, false, paint);
        canvas.drawArc(ring, angle + 180, 90, false, paint);
    }
}
