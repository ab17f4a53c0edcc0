/*
 * Wraps a lambda as a lifecycle Observer whose identity is the lambda itself, so two wrappers
 * around one function compare and hash as equal.
 */
package com.cysanor.theflighttracker.features.flightdetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FlightDetailsV2Observer(private val function: (data: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    //Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can match, and their
        // delegates are compared with the lambda's own equals.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
