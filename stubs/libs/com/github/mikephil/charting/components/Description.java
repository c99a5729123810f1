// Stand-in for MPAndroidChart's Description (not on Maven Central): called members only; the stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
