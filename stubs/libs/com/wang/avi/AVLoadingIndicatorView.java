// Stand-in for AVLoadingIndicatorView (not on Maven Central): a view that keeps redrawing its
// indicator while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Indicator indicator;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no indicator set, nothing is drawn; the library falls back to a ball-pulse
        // indicator.
        if (indicator != null) {
            indicator.draw(canvas, paint, getWidth(), getHeight(), SystemClock.uptimeMillis());
            postInvalidateDelayed(50);
        }
    }
}
