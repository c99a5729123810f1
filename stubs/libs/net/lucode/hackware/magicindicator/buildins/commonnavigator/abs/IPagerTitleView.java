// Stand-in for MagicIndicator's IPagerTitleView (not on Maven Central): called members only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title in a CommonNavigator (implemented by Views). The navigator tells it whether it is selected. */
public interface IPagerTitleView {

    /**
     * The library's interface also has onEnter and onLeave, which report swipe progress.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
