/*
 * Extends the shared Feature interface without adding members; it is distinct from the same-named
 * type in the extras package.
 */
package com.cysanor.iab.extrasjackson.gvl;

import com.cysanor.iab.extras.gvl.Feature;

public interface SpecialFeature extends Feature {
}
