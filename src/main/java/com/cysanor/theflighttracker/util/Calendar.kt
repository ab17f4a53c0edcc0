/*
 * Holds one calendar's numeric id and its optional display, account and owner names as a value
 * type.
 */
package com.cysanor.theflighttracker.util

data class Calendar (val id: Long, val displayName: String?, val accountName: String?, val ownerName: String?)
