// Stand-in for the list-adapter library's MultiItemEntity: getItemType() is the item's type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
