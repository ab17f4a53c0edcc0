/*
 * Subtype of Feature that adds no members, so it exposes only Feature's accessors.
 */
package com.cysanor.iab.extras.gvl;

public interface SpecialFeature extends Feature {
}
