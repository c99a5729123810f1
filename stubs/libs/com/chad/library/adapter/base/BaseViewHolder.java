// Stand-in for the list-adapter library's BaseViewHolder (not on Maven Central): setText(id, text),
// setTextColor(id, color), setImageResource(id, res), and addOnClickListener(id) makes a child view
// report clicks to the child listener.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final Set<Integer> childClickIds = new HashSet<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        childClickIds.add(viewId);
        return this;
    }
}
