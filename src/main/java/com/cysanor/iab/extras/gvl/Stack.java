package com.cysanor.iab.extras.gvl;

import java.util.List;

/**
 * Represents a Global Vendor List Json stack
 */
public interface Stack {

  String getDescription();
  int getId();
  String getName();
  /**
   * Plain integers, not Purpose objects; match them against the ids in Gvl.
   */
  List<Integer> getPurposes();
  List<Integer> getSpecialFeatures();
}
