/*
 * Provides the navigation actions for the airport details screen. It builds one local action to
 * the terminal maps screen from its own action id. The three global actions come from
 * NavAirportsDirections, so editing that class changes them for this screen and for the airport
 * list picker alike.
 */
package com.cysanor.theflighttracker.features.airportdetails;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavAirportsDirections;
import com.cysanor.theflighttracker.R;

public class AirportDetailsFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private AirportDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAirportDetailsFragmentToTerminalMapsFragment() {
    // ActionOnlyNavDirections holds just the action id and passes no arguments. The terminal maps
    // screen therefore gets an empty argument bundle, and each call builds a new object.
    return new ActionOnlyNavDirections(R.id.action_airportDetailsFragment_to_terminalMapsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailsV2Fragment() {
    return NavAirportsDirections.actionGlobalFlightDetailsV2Fragment();
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailLayoverFragment() {
    return NavAirportsDirections.actionGlobalFlightDetailLayoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalBoardingPassFragment() {
    return NavAirportsDirections.actionGlobalBoardingPassFragment();
  }
}
