/*
 * Deprecated mutable holder that pairs a width and a height of one generic type.
 */
package com.cysanor.framework.core.general.support;

/**
 * @deprecated
 */
@Deprecated
public class CrDimension<T> {
    public T width;
    public T height;

    public CrDimension(T width, T height) {
        this.width = width;
        this.height = height;
    }
}
