package com.cysanor.theflighttracker.util.migration;

import java.io.Serializable;

/**
 * The 1.x airline that a cached CodeShare holds; CrDecompressibleInputStream reads the old
 * class into this one by its fields' names.
 */
public class Airline implements Serializable {

  private String name;
  private String displayCode;

  public String getName() {
    return name;
  }

  public String getDisplayCode() {
    return displayCode;
  }
}
