@file:JvmName("StringUtilsKt")

package com.cysanor.theflighttracker.util

import java.util.Locale

fun String.toFlagEmoji(): String {
    // Only two-letter country codes can become a flag.
    if (this.length == 2) {
        // Uppercasing lets lowercase codes map too.
        val code = this.uppercase(Locale.ROOT)

        // Offset from an uppercase letter to its regional indicator symbol.
        val magicNumber = 127397
        val firstChar = Character.codePointAt(code, 0) + magicNumber
        val secondChar = Character.codePointAt(code, 1) + magicNumber

        // Check whether the string contains only alphabets.
        if (code[0].isLetter() && code[1].isLetter()) {
            // Both code points lie above 0xFFFF, so each becomes a surrogate pair.
            return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
        }
    }
    // Anything that is not two letters comes back unchanged.
    return this
}
