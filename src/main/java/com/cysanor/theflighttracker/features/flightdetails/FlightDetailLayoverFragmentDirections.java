/*
 * Provides the navigation actions for the layover flight detail screen. All four global actions
 * come from NavSearchDirections, including the one that leads back to this screen, so they stay
 * the same as on the other search-graph screens.
 */
package com.cysanor.theflighttracker.features.flightdetails;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavSearchDirections;

public class FlightDetailLayoverFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private FlightDetailLayoverFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailsV2Fragment() {
    return NavSearchDirections.actionGlobalFlightDetailsV2Fragment();
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailLayoverFragment() {
    return NavSearchDirections.actionGlobalFlightDetailLayoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalCameraFragment() {
    return NavSearchDirections.actionGlobalCameraFragment();
  }

  @NonNull
  public static NavDirections actionGlobalBoardingPassFragment() {
    return NavSearchDirections.actionGlobalBoardingPassFragment();
  }
}
