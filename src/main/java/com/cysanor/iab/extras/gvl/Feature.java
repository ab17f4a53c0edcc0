/*
 * Read-only accessors for an entry's id, name, description and legal description.
 */
package com.cysanor.iab.extras.gvl;

public interface Feature {

  int getId();
  String getDescription();
  String getDescriptionLegal();
  String getName();
}
