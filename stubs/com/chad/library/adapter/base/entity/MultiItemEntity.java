/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): item with a row type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
