/*
 * A coroutine exception handler that swallows every exception it receives, so failures in
 * coroutines using it are neither reported nor rethrown.
 */
package com.cysanor.theflighttracker.activities

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class PurchaseStatusExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler  {

    // Exceptions are deliberately ignored.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }

}
