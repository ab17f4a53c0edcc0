/*
 * Offers two argument-free global NavDirections, for layover and flight details, each an
 * ActionOnlyNavDirections around a fixed R action id. The class is static-only.
 */
package com.cysanor.theflighttracker;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavSettingsDirections {
  private NavSettingsDirections() {
  }

  public static NavDirections actionGlobalFlightDetailLayoverFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_flightDetailLayoverFragment);
  }

  public static NavDirections actionGlobalFlightDetailsV2Fragment() {
    return new ActionOnlyNavDirections(R.id.action_global_flightDetailsV2Fragment);
  }
}
