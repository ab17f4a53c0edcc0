package com.cysanor.iab.extras.gvl;

/**
 * Represents the GlobalVendorList - Vendor Overflow structure
 */
public interface Overflow {

  /**
   * representation of a json tagged 'httpGetLimit'
   */
  int getHttpGetLimit();

}
