// Stand-in for the list-adapter library's BaseQuickAdapter (not on Maven Central), under the
// obfuscated name com.b.a.a.a.b_2 that the app calls: one row layout per item (or one per item
// type, see a_2), bound by the subclass in a(holder, item).
package com.b.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class b_2<T, K extends c_2> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    protected List<T> mData;
    final SparseIntArray layouts = new SparseIntArray();

    public b_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data;
    }

    protected abstract void a(K helper, T item);

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, layoutResId);
        return (K) new c_2(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        a(holder, mData.get(position));
    }
}
