// Stand-in for the list-adapter library's MultiItemEntity (obfuscated name com.b.a.a.a.b.a_2 as
// the app calls it): oy() is the item's type.
package com.b.a.a.a.b;

public interface a_2 {
    int oy();
}
