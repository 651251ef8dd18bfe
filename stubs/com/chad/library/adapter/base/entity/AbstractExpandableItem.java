/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): row whose sub items the adapter can expand/collapse. */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private final List<T> mSubItems = new ArrayList<>();
    private boolean mExpanded;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        mSubItems.add(subItem);
    }

    public abstract int getLevel();
}
