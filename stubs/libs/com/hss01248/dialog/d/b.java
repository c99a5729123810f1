// Stand-in for the dialog library's alert listener (obfuscated name com.hss01248.dialog.d.b as the
// app calls it): tk() for the first button, tl() for the second.
package com.hss01248.dialog.d;

public abstract class b {
    public abstract void tk();

    public abstract void tl();
}
