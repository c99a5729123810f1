// Stand-in for the list-adapter library's OnItemLongClickListener (obfuscated name
// com.b.a.a.a.c.c as the app calls it): g(adapter, row, position) on a long press.
package com.b.a.a.a.c;

import android.view.View;

import com.b.a.a.a.b_2;

public abstract class c extends d {
    @Override
    public abstract void g(b_2 adapter, View view, int position);
}
