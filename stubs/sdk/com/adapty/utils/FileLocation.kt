package com.adapty.utils

/**
 * Stand-in for the Adapty SDK's file location (Adapty is not served by any Maven registry): a
 * file among the app's assets.
 */
class FileLocation private constructor(val relativePath: String) {
    companion object {
        @JvmStatic
        fun fromAsset(relativePath: String) = FileLocation(relativePath)
    }
}
