/*
 * Provides the navigation actions for the all flights list. Every method hands back whatever
 * NavMyflightsDirections returns, and that class offers no camera action.
 */
package com.cysanor.theflighttracker.features.myflights;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavMyflightsDirections;

public class AllFlightsListFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private AllFlightsListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailsV2Fragment() {
    return NavMyflightsDirections.actionGlobalFlightDetailsV2Fragment();
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailLayoverFragment() {
    return NavMyflightsDirections.actionGlobalFlightDetailLayoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalBoardingPassFragment() {
    return NavMyflightsDirections.actionGlobalBoardingPassFragment();
  }
}
