/*
 * Provides a shared CoroutineExceptionHandler that silently swallows every uncaught exception
 * without logging or rethrowing it.
 */
package com.cysanor.framework.core.async

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineUtils {
    val emptyCoroutineExceptionHandler =
        CoroutineExceptionHandler { _: CoroutineContext, _: Throwable -> }
}
