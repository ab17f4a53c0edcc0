/*
 * Provides the navigation actions for the airline details screen. Every method hands back whatever
 * NavAirlinesDirections returns, so the flight, layover and boarding pass actions are defined in
 * that one shared class.
 */
package com.cysanor.theflighttracker.features.airlinedetails;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavAirlinesDirections;

public class AirlineDetailsFragmentDirections {
  /**
   * The private constructor means this class is never instantiated and is used only through its
   * static methods.
   */
  private AirlineDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailsV2Fragment() {
    return NavAirlinesDirections.actionGlobalFlightDetailsV2Fragment();
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailLayoverFragment() {
    return NavAirlinesDirections.actionGlobalFlightDetailLayoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalBoardingPassFragment() {
    return NavAirlinesDirections.actionGlobalBoardingPassFragment();
  }
}
