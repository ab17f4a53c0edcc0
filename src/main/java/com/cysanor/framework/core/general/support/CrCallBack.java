/*
 * Deprecated callback that takes a response object and status code and returns an object.
 */
package com.cysanor.framework.core.general.support;

/**
 * @deprecated
 */
@Deprecated
@FunctionalInterface
public interface CrCallBack {
    public Object callback(Object object, int responseCode);
}
