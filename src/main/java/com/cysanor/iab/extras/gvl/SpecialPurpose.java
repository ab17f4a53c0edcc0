/*
 * Subtype of Purpose that adds no members, so it exposes only Purpose's accessors.
 */
package com.cysanor.iab.extras.gvl;

public interface SpecialPurpose extends Purpose {
}
