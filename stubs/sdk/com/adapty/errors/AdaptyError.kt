package com.adapty.errors

/**
 * Stand-in for the Adapty SDK's error type (Adapty is not served by any Maven registry): the
 * reason a call failed.
 */
class AdaptyError(message: String) : Exception(message)
