// Stand-in for the list-adapter library's OnItemChildClickListener: onSimpleItemChildClick(adapter, child view, position) on a tap
// on a child view registered with addOnClickListener(id).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {
    @Override
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
