// Stand-in for MagicIndicator's FragmentContainerHelper (not on Maven Central): called members only.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the attached MagicIndicators in step with the page (fragment) the app shows: the app calls
 * {@link #handlePageSelected(int)} when it switches pages.
 */
public class FragmentContainerHelper {

    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int selectedIndex;

    public FragmentContainerHelper() {
    }

    /** Attaches {@code indicator} and marks the current page on it. */
    public void attachMagicIndicator(MagicIndicator indicator) {
        if (indicator == null || indicators.contains(indicator)) {
            return;
        }
        indicators.add(indicator);
        indicator.onPageSelected(selectedIndex);
    }

    /** Page {@code selectedIndex} is now shown: every attached indicator marks it. */
    public void handlePageSelected(int selectedIndex) {
        // The switch takes effect at once, while the library's helper animates it by passing
        // scroll progress to onPageScrolled.
        this.selectedIndex = selectedIndex;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(selectedIndex);
        }
    }
}
