/*
 * Provides the navigation actions for the airport list picker. It builds one local action to
 * airport details from its own action id. The three global actions come from
 * NavAirportsDirections, the same class the airport details screen uses, so both screens change
 * together.
 */
package com.cysanor.theflighttracker.features.search;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavAirportsDirections;
import com.cysanor.theflighttracker.R;

public class ListPickerAirportFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private ListPickerAirportFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionListPickerAirportFragmentToAirportDetailsFragment() {
    // No arguments go with this action, so the airport details screen gets an empty bundle.
    return new ActionOnlyNavDirections(R.id.action_listPickerAirportFragment_to_airportDetailsFragment);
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
