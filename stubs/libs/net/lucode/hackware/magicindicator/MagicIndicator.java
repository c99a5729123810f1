// Stand-in for MagicIndicator's MagicIndicator view (not on Maven Central): called members only.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * A FrameLayout that shows one navigator (the row of titles with its indicator) and passes page
 * selections on to it.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces what the indicator shows with {@code navigator}, filling the indicator. */
    public void setNavigator(CommonNavigator navigator) {
        if (this.navigator == navigator) {
            return;
        }
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            if (navigator.getParent() instanceof ViewGroup) {
                ((ViewGroup) navigator.getParent()).removeView(navigator);
            }
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Marks page {@code position} as the selected one. */
    public void onPageSelected(int position) {
        // Only the selection is passed on here, while the library's indicator also has
        // onPageScrolled and onPageScrollStateChanged so it can follow a swipe.
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
