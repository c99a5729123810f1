// Stand-in for the list-adapter library's OnItemLongClickListener: onSimpleItemLongClick(adapter, row, position) on a long press.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemLongClickListener extends SimpleClickListener {
    @Override
    public abstract void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
