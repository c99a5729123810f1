// Stand-in for the list-adapter library's BaseViewHolder (not on Maven Central), under the
// obfuscated name com.b.a.a.a.c_2 that the app calls: a(id, text) sets a text, aA(id, color) its
// colour, az(id, res) an image, df(id) makes a child view report clicks to the child listener.
package com.b.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class c_2 extends RecyclerView.ViewHolder {
    public final Set<Integer> childClickIds = new HashSet<>();

    public c_2(View view) {
        super(view);
    }

    public c_2 a(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public c_2 aA(int viewId, int color) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(color);
        return this;
    }

    public c_2 az(int viewId, int imageResId) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(imageResId);
        return this;
    }

    public c_2 df(int viewId) {
        childClickIds.add(viewId);
        return this;
    }
}
