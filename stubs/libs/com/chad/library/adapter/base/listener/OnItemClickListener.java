// Stand-in for the list-adapter library's OnItemClickListener: onSimpleItemClick(adapter, row, position) on a tap.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {
    @Override
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
