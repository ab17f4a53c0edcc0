package com.cysanor.framework.core.general.support;

import androidx.annotation.Nullable;

import java.util.LinkedList;

/**
 * This class limits the amount of elements a list can hold;
 * when it is full, the last item is removed to make room.
 *
 * Important! "equals" needs to have been implemented in your class
 * which you are using this class on.
 *
 * @deprecated
 */
@Deprecated
public class CrLimitLinkedList<T> extends LinkedList<T> {
    //----------------------
    //----- Variables  -----
    //----------------------

    static final long serialVersionUID = -1930781261402569980L;

    private T lastObject;
    private int limit;

    //----------------------
    //------ Methods  ------
    //----------------------

    public CrLimitLinkedList(int limit) {
        super();
        this.limit = limit;
    }

    //----------------------
    //------  Events  ------
    //----------------------

    /**
     * This method is a replacement for "add" in the collection array.
     * This version limits the amount of element that it can hold.
     *
     * @param item
     * @return Whether the element was added.
     */
    @Override
    public boolean add(@Nullable T item) {
        // Items are appended at the tail, and eviction also takes the tail, which is the newest
        // item. With limit 2, adding A, B, C gives [A, C].
        if (size() == limit && !contains(item)) {
            removeLast();
        }
        lastObject = item;
        return super.add(item);
    }

    /**
     * The item is added to the list,
     * but it will be removed from its
     * original location and be added
     * to the first
     *
     * @param item
     */
    @Override
    public void addFirst(@Nullable T item) {
        // An existing item moves to the front instead of being duplicated, and only its first
        // occurrence is removed. A new item in a full list evicts the tail. With limit 3, [A, B,
        // C] with addFirst(B) gives [B, A, C], then addFirst(D) gives [D, B, A].
        if (contains(item)) {
            remove(item);
        } else if (size() == limit) {
            removeLast();
        }
        super.addFirst(item);
    }
}
