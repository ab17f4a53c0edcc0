/*
 * Builds NavDirections for navigation from the trip details screen. One local, argument-free
 * action to the all-flights list is keyed by an R action ID. The three global actions are
 * forwarded to NavMyflightsDirections rather than to NavSettingsDirections, which the
 * settings-side screens use.
 */
package com.cysanor.theflighttracker.features.trips;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavMyflightsDirections;
import com.cysanor.theflighttracker.R;

public class TripDetailsFragmentDirections {
  private TripDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTripDetailsFragmentToAllFlightsListFragment() {
    // No arguments travel with this action, so the all-flights screen receives an empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_tripDetailsFragment_to_allFlightsListFragment);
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
