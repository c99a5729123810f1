// Stand-in for CustomBanner (not on Maven Central): setPages(creator, data) sets the pages,
// startTurning(ms) turns them every ms, stopTurning() stops turning.
package com.donkingliang.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class CustomBanner extends FrameLayout {
    private long interval;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                show((current + 1) % getChildCount());
            }
            postDelayed(this, interval);
        }
    };

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> CustomBanner setPages(ViewCreator<T> creator, List<T> data) {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View page = creator.createView(getContext(), i);
            creator.updateUI(getContext(), page, i, data.get(i));
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(0);
        return this;
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    public CustomBanner startTurning(long interval) {
        this.interval = interval;
        removeCallbacks(turn);
        postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T data);
    }
}
