/*
 * Provides the navigation actions for the search screen. All four global actions come from
 * NavSearchDirections, the same class used by the boarding pass, camera, terminal maps and flight
 * detail screens.
 */
package com.cysanor.theflighttracker.features.search;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavSearchDirections;

public class SearchFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private SearchFragmentDirections() {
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
