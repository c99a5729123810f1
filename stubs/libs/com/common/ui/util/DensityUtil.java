// Stand-in for the common library's density helper: dp2px turns dp into px with the display density.
package com.common.ui.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
