/*
 * Lists the kinds of user activity event; only becomeActive is defined.
 */
package com.cysanor.impalaanalyticsframework

enum class UserActivityEvent {
    becomeActive;
}
