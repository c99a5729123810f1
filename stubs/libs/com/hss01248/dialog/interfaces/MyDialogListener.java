// Stand-in for the dialog library's alert listener: onFirst() for the first button, onSecond() for
// the second.
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {
    public abstract void onFirst();

    public abstract void onSecond();
}
