// Stand-in for AVLoadingIndicatorView's Indicator (not on Maven Central): draws one frame of a
// loading animation into the view's bounds.
package com.wang.avi;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Indicator {

    public abstract void draw(Canvas canvas, Paint paint, int width, int height, long time);
}
