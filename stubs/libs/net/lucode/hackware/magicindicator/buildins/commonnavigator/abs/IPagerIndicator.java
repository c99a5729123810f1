// Stand-in for MagicIndicator's IPagerIndicator (not on Maven Central): called members only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The mark under/behind the selected title of a CommonNavigator (implemented by Views laid over the
 * title row, with the same origin).
 */
public interface IPagerIndicator {

    /** Title {@code index}, the view {@code titleView}, is now selected. */
    void onPageSelected(int index, View titleView);
}
