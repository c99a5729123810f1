// Stand-in for the dialog library's bottom-sheet row (obfuscated name com.hss01248.dialog.b.a_2
// as the app calls it): an icon and a text.
package com.hss01248.dialog.b;

public class a_2 {
    public final int icon;
    public final String text;

    public a_2(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
