/*
 * Empty marker interface with no members to implement.
 */
package com.cysanor.impalaanalyticsframework.containers;

public interface Analytics {


}
