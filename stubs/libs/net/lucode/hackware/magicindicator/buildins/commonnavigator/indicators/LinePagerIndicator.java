// Stand-in for MagicIndicator's LinePagerIndicator (not on Maven Central): called members only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a (rounded) bar as wide as the selected title: its bottom {@code yOffset} above the
 * indicator's bottom, {@code lineHeight} tall, in the colour for the selected index (colours repeat).
 * It is laid over the title row, with the same origin.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private List<Integer> colors = new ArrayList<>();
    private int selectedIndex = -1;
    private View selectedTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = colors == null ? new ArrayList<Integer>() : new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    public void onPageSelected(int index, View titleView) {
        // The bar jumps to the new title, while the library's bar slides between titles as
        // onPageScrolled reports a swipe and blends the two colours.
        selectedIndex = index;
        selectedTitle = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedTitle == null || selectedTitle.getWidth() == 0) {
            return;
        }
        // The title's position in its row, moved into this view's coordinates (row and indicator
        // share a parent).
        float rowLeft = selectedTitle.getParent() instanceof View ? ((View) selectedTitle.getParent()).getLeft() : 0;
        // The bar here always spans the whole title, while the library also offers setMode and
        // setXOffset to size and inset it.
        float left = rowLeft + selectedTitle.getLeft() - getLeft();
        float right = rowLeft + selectedTitle.getRight() - getLeft();
        float bottom = getHeight() - yOffset;
        float top = bottom - lineHeight;
        lineRect.set(left, top, right, bottom);
        paint.setColor(colors.isEmpty() ? 0xFF000000 : colors.get(selectedIndex % colors.size()));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
