/*
 * Gives the TripIt screen the two global flight-detail actions, each forwarded unchanged to
 * NavSettingsDirections, so they match the settings screen's versions.
 */
package com.cysanor.theflighttracker.features.tripit;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavSettingsDirections;

public class TripItFragmentDirections {
  /**
   * Never instantiated; use the static methods.
   */
  private TripItFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailLayoverFragment() {
    return NavSettingsDirections.actionGlobalFlightDetailLayoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailsV2Fragment() {
    return NavSettingsDirections.actionGlobalFlightDetailsV2Fragment();
  }
}
