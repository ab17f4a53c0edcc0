/*
 * A process-wide mutable map from string keys to values of any type.
 */
package com.cysanor.theflighttracker.util.devmenu

object DevStorage {

    val hashMap = mutableMapOf<String, Any>()

}
