/*
 * Read-only view of a parsed vendor list: specification, policy and list version numbers,
 * last-update instant, and lists of features, purposes, special features, special purposes, stacks
 * and vendors, plus lookup of one vendor by id.
 */
package com.cysanor.iab.extras.gvl;

import java.time.Instant;
import java.util.List;

/**
 * GlobalVendorList (gvl) represents the IAB's GlobalVendorList (gvl)
 */
public interface Gvl {

  List<Feature> getFeatures();
  int getGvlSpecificationVersion();
  Instant getLastUpdated();
  List<Purpose> getPurposes();
  List<SpecialFeature> getSpecialFeatures();
  List<SpecialPurpose> getSpecialPurposes();
  List<Stack> getStacks();
  int getTcfPolicyVersion();
  Vendor getVendor(int id);
  int getVendorListVersion();
  List<Vendor> getVendors();
}
