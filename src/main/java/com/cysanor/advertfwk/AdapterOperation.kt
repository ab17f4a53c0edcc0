/*
 * Names the kinds of adapter operation, plus an Unknown value.
 */
package com.cysanor.advertfwk

enum class AdapterOperation {
    Add,
    Remove,
    Change,
    DataSet,
    Unknown
}
