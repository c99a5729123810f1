// Stand-in for MagicIndicator's ClipPagerTitleView (not on Maven Central): called members only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A one-line text title: drawn in the text colour while not selected and in the clip colour while
 * selected (then also {@link #isSelected()}). Clickable through setOnClickListener like any View.
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {

    private int normalColor;
    private int clipColor;
    private boolean titleSelected;
    private boolean ready;

    public ClipPagerTitleView(Context context) {
        super(context);
        normalColor = 0xFF000000;
        clipColor = 0xFFFFFFFF;
        ready = true;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        applyColor();
    }

    /** Colour of the text while this title is not selected. */
    @Override
    public void setTextColor(int color) {
        if (!ready) {
            super.setTextColor(color);
            return;
        }
        normalColor = color;
        applyColor();
    }

    /** Colour of the text while this title is selected. */
    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        applyColor();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The whole text changes colour at selection, while the library's title is a plain View
        // that draws its own text and fills part of it with the clip colour as a swipe moves
        // across it.
        titleSelected = true;
        setSelected(true);
        applyColor();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleSelected = false;
        setSelected(false);
        applyColor();
    }

    private void applyColor() {
        super.setTextColor(titleSelected ? clipColor : normalColor);
    }
}
