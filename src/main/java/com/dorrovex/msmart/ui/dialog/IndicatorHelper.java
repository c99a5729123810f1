/*
 * Builds loading-spinner views from the avi library, choosing the animation by a class name string
 * and caching one Indicator per name. createView looks up or creates that Indicator through
 * reflection in createIndicator, then installs it on a fresh AVLoadingIndicatorView.
 */
package com.dorrovex.msmart.ui.dialog;

import android.content.Context;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

import java.util.WeakHashMap;

/**
 * 加载对话框样式工具类
 */
final class IndicatorHelper {

    /**
     * Weak keys let an entry drop once its name string is no longer otherwise referenced; while
     * cached, one Indicator is shared by every view made for that name.
     */
    private static final WeakHashMap<String, Indicator> indicatorCache = new WeakHashMap<>();

    /**
     * 创建加载样式视图
     */
    static AVLoadingIndicatorView createView(String type, Context context) {
        AVLoadingIndicatorView avi = new AVLoadingIndicatorView(context);
        // A failed creation caches null, so the next call with that name tries again.
        if (indicatorCache.get(type) == null) {
            Indicator indicator = IndicatorHelper.createIndicator(type);
            indicatorCache.put(type, indicator);
        }
        avi.setIndicator(indicatorCache.get(type));
        return avi;
    }

    /**
     * 实例化加载样式
     */
    private static Indicator createIndicator(String name) {
        Indicator indicator = null;
        if (name != null && !name.isEmpty()) {
            StringBuilder drawableClassName = new StringBuilder();
            // A bare name gets the library's indicators package as prefix, while a name containing
            // a dot is used as a full class name.
            if (!name.contains(".")) {
                String defaultPackageName = AVLoadingIndicatorView.class.getPackage().getName();
                drawableClassName.append(defaultPackageName)
                        .append(".indicators")
                        .append(".");
            }
            drawableClassName.append(name);
            try {
                Class<?> drawableClass = Class.forName(drawableClassName.toString());
                indicator = (Indicator) drawableClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return indicator;
    }

}
