// Stand-in for the dialog library's list listener: onItemClick(text, index) for the row picked.
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener {
    public abstract void onItemClick(CharSequence text, int which);
}
