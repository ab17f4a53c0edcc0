/*
 * Provides the navigation actions for the my flights list. It builds two local actions, to trip
 * details and to the all flights list, as argument-free ActionOnlyNavDirections. The three global
 * actions come from NavMyflightsDirections, which this screen shares with the all flights list.
 */
package com.cysanor.theflighttracker.features.myflights;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavMyflightsDirections;
import com.cysanor.theflighttracker.R;

public class MyFlightsListFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private MyFlightsListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMyFlightsListFragmentToTripDetailsFragment() {
    // This passes no arguments, so the trip details screen gets an empty bundle and a new object
    // is built on each call.
    return new ActionOnlyNavDirections(R.id.action_myFlightsListFragment_to_tripDetailsFragment);
  }

  @NonNull
  public static NavDirections actionMyFlightsListFragmentToAllFlightsListFragment() {
    // This also carries only an action id. The all flights list reaches the same global actions
    // through its own holder class.
    return new ActionOnlyNavDirections(R.id.action_myFlightsListFragment_to_allFlightsListFragment);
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
