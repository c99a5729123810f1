// Stand-in for the dialog library's bottom-sheet row: an icon and a text.
package com.hss01248.dialog.bottomsheet;

public class BottomSheetBean {
    public final int icon;
    public final String text;

    public BottomSheetBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
