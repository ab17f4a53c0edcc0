/*
 * Read-only accessors for id, texts, and the consentable and right-to-object flags.
 */
package com.cysanor.iab.extras.gvl;

public interface Purpose {

  int getId();
  boolean getConsentable();
  String getDescription();
  String getDescriptionLegal();
  String getName();
  boolean getRightToObject();
}
