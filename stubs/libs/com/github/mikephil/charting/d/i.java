// Stand-in for MPAndroidChart's Entry (not on Maven Central), under the obfuscated name d.i the app calls: one (x, y) point.
package com.github.mikephil.charting.d;

public class i {
    private final float x;
    private final float y;

    public i(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
