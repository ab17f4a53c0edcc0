/*
 * A mutable, serializable record of one consent screen's key, image and texts.
 */
package com.cysanor.privacy

import java.io.Serializable

data class ConsentData(
    var consentKey: String,
    var imageResource: String,
    var title: String,
    var body: String,
    var body2: String,
    var accept: String,
    var reject: String
) : Serializable
