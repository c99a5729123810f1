// Stand-in for MagicIndicator's CommonNavigatorAdapter (not on Maven Central): called members only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies a CommonNavigator with its titles and its indicator. */
public abstract class CommonNavigatorAdapter {

    /** Number of titles. */
    public abstract int getCount();

    /** The title at {@code index}; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The view marking the selected title (a View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
