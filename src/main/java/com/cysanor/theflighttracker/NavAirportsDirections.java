/*
 * Supplies NavDirections for three global actions, each a new ActionOnlyNavDirections holding only
 * its R action id with no arguments. The private constructor prevents instances, so callers use
 * the static factories.
 */
package com.cysanor.theflighttracker;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavAirportsDirections {
  private NavAirportsDirections() {
  }

  public static NavDirections actionGlobalFlightDetailsV2Fragment() {
    return new ActionOnlyNavDirections(R.id.action_global_flightDetailsV2Fragment);
  }

  public static NavDirections actionGlobalFlightDetailLayoverFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_flightDetailLayoverFragment);
  }

  public static NavDirections actionGlobalBoardingPassFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_boardingPassFragment);
  }
}
