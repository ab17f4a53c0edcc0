/*
 * Read-only collection of Cmp entries, with lookup by id and last-update instant.
 */
package com.cysanor.iab.extras.cmp;

import java.time.Instant;
import java.util.List;

public interface CmpList {
  Cmp getCmp(int id);
  List<Cmp> getCmps();
  Instant getLastUpdated();
}
