/*
 * Declares an empty class with no properties, methods or constructor parameters.
 */
package com.cysanor.weatherframework.util

class TypeConverters
