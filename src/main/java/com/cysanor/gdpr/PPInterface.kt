/*
 * Shared by both consent pages so a host can set their click listener.
 */
package com.cysanor.gdpr

interface PPInterface {
    var listener: GDPRViewPagerListener?
}
