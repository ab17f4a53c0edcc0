package com.cysanor.framework.core.general.support;

import androidx.annotation.Nullable;

import java.util.HashSet;

/**
 * This class replaces the object a set has been buil to store.
 *
 * Important! "equals" and "hashcode" need to have been implemented
 * in your class which you are using this class on.
 *
 * @deprecated Use simple set.
 */
@Deprecated
public class CrLimitHashSet<T> extends HashSet<T> {
    //----------------------
    //----- Variables  -----
    //----------------------

    private T lastObject;
    private int limit;

    //----------------------
    //------ Methods  ------
    //----------------------

    public CrLimitHashSet(int limit) {
        // The limit doubles as the initial capacity.
        super(limit);
        this.limit = limit;
    }

    //----------------------
    //------  Events  ------
    //----------------------

    @Override
    public boolean remove(@Nullable Object o) {
        return super.remove(o);
    }

    /**
     * This method is a replacement for "add" in the collection Set.
     * This version limits the amount of element that it can hold.
     *
     * @param item
     * @return Whether the element was added.
     */
    @Override
    public boolean add(@Nullable T item) {
        // When full and the item is new, this evicts the most recently added item, not the oldest.
        // With limit 2, adding A, B, C gives {A, C}.
        if (size() == limit && !contains(item)) {
            remove(lastObject);
        }
        // Updated even when the item is already present, so re-adding A makes A the next to evict.
        lastObject = item;
        return super.add(item);
    }
}
