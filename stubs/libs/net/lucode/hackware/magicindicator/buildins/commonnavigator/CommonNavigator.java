// Stand-in for MagicIndicator's CommonNavigator (not on Maven Central): called members only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's title views out in a row (each at least an equal share of the width; the row
 * scrolls when they do not fit) with the adapter's indicator drawn behind them, and marks the
 * selected title.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleRow;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                // The indicator follows the selected title's new position.
                if (indicator instanceof View) {
                    ((View) indicator).invalidate();
                }
            }
        };
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(content, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Data changes reach this navigator only through its own notifyDataSetChanged, while in
        // the library the navigator observes the adapter, so the adapter's notifyDataSetChanged
        // also rebuilds it.
        this.adapter = adapter;
        rebuild();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /** Asks the adapter again for all titles and the indicator; the selected index is kept. */
    public void notifyDataSetChanged() {
        rebuild();
    }

    /** Marks title {@code index} as selected and scrolls it into view. */
    public void onPageSelected(int index) {
        // The selection jumps at once, while the library's navigator also follows onPageScrolled
        // so titles and indicator track a swipe.
        selectedIndex = index;
        applySelection();
    }

    private void rebuild() {
        content.removeAllViews();
        titleRow.removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            View view = (View) title;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            titleRow.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.addView(titleRow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applySelection();
    }

    private void applySelection() {
        int count = titles.size();
        if (count == 0) {
            return;
        }
        int index = Math.max(0, Math.min(selectedIndex, count - 1));
        for (int i = 0; i < count; i++) {
            if (i == index) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        final View selectedView = (View) titles.get(index);
        if (indicator != null) {
            indicator.onPageSelected(index, selectedView);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (selectedView.getParent() == titleRow) {
                    int target = selectedView.getLeft() - (scrollView.getWidth() - selectedView.getWidth()) / 2;
                    scrollView.smoothScrollTo(Math.max(0, target), 0);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each title gets at least an equal share of the width, so a few titles fill the row.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = titleRow.getChildCount();
        // Titles always get at least an equal share here and the row still scrolls when they
        // overflow, while in the library only setAdjustMode(true) spreads titles evenly, and then
        // the row does not scroll.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && count > 0 && width > 0) {
            int share = width / count;
            for (int i = 0; i < count; i++) {
                View title = titleRow.getChildAt(i);
                if (title.getMinimumWidth() != share) {
                    title.setMinimumWidth(share);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
