// Stand-in for the list-adapter library's SimpleClickListener: a RecyclerView touch listener that
// turns a tap on a row into an item click (or, on a view registered with addOnClickListener(id), a
// child click) and a long press into an item long click. The app uses its subclasses
// OnItemClickListener, OnItemChildClickListener and OnItemLongClickListener.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;

    void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View row = rv.findChildViewUnder(ev.getX(), ev.getY());
                    if (row == null) {
                        return false;
                    }
                    BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(row);
                    for (int id : holder.childClickIds) {
                        View child = row.findViewById(id);
                        if (child != null && hit(child, row, ev)) {
                            onSimpleItemChildClick((BaseQuickAdapter) rv.getAdapter(), child, holder.getAdapterPosition());
                            return true;
                        }
                    }
                    onSimpleItemClick((BaseQuickAdapter) rv.getAdapter(), row, holder.getAdapterPosition());
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent ev) {
                    View row = rv.findChildViewUnder(ev.getX(), ev.getY());
                    if (row != null) {
                        onSimpleItemLongClick((BaseQuickAdapter) rv.getAdapter(), row, rv.getChildAdapterPosition(row));
                    }
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    private static boolean hit(View child, View row, MotionEvent ev) {
        int left = row.getLeft(), top = row.getTop();
        for (View v = child; v != row; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
        }
        return ev.getX() >= left && ev.getX() < left + child.getWidth()
                && ev.getY() >= top && ev.getY() < top + child.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
