// Stand-in for the dialog library's list listener (obfuscated name com.hss01248.dialog.d.c as the
// app calls it): c(text, index) for the row picked.
package com.hss01248.dialog.d;

public abstract class c {
    public abstract void c(CharSequence text, int which);
}
