// Stand-in for the list-adapter library's BaseMultiItemQuickAdapter (not on Maven Central), under
// the obfuscated name com.b.a.a.a.a_2 that the app calls: ay(type, layout) gives each item type
// (the item's oy()) its row layout.
package com.b.a.a.a;

import java.util.List;

public abstract class a_2<T extends com.b.a.a.a.b.a_2, K extends c_2> extends b_2<T, K> {

    public a_2(List<T> data) {
        super(0, data);
    }

    protected void ay(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).oy();
    }
}
