/*
 * Provides the navigation actions for the airline list picker. It builds one local action to
 * airline details from its own action id. The three global actions come from
 * NavAirlinesDirections, the same class the airline details screen uses, so both screens change
 * together.
 */
package com.cysanor.theflighttracker.features.search;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavAirlinesDirections;
import com.cysanor.theflighttracker.R;

public class ListPickerAirlineFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private ListPickerAirlineFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionListPickerAirlineFragmentToAirlineDetailsFragment() {
    // No arguments go with this action, so the airline details screen gets an empty bundle.
    return new ActionOnlyNavDirections(R.id.action_listPickerAirlineFragment_to_airlineDetailsFragment);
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
