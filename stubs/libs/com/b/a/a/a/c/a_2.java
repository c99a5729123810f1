// Stand-in for the list-adapter library's OnItemChildClickListener (obfuscated name
// com.b.a.a.a.c.a_2 as the app calls it): e(adapter, child view, position) on a tap on a child
// view registered with df(id).
package com.b.a.a.a.c;

import android.view.View;

import com.b.a.a.a.b_2;

public abstract class a_2 extends d {
    @Override
    public abstract void e(b_2 adapter, View view, int position);
}
