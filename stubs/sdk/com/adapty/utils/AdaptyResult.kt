package com.adapty.utils

import com.adapty.errors.AdaptyError

/**
 * Stand-in for the Adapty SDK's call result (Adapty is not served by any Maven registry): a value
 * or an error.
 */
sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}
