// Stand-in for the list-adapter library's OnItemClickListener (obfuscated name
// com.b.a.a.a.c.b as the app calls it): f(adapter, row, position) on a tap.
package com.b.a.a.a.c;

import android.view.View;

import com.b.a.a.a.b_2;

public abstract class b extends d {
    @Override
    public abstract void f(b_2 adapter, View view, int position);
}
