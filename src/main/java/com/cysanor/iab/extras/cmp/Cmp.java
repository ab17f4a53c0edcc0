/*
 * Read-only entry: numeric id, name, commercial flag, deletion flag and an optional deletion
 * instant.
 */
package com.cysanor.iab.extras.cmp;

import java.time.Instant;
import java.util.Optional;

public interface Cmp {

  Optional<Instant> getDeletedDate();
  int getId();
  String getName();
  boolean isCommercial();
  boolean isDeleted();
}
