/*
 * Provides the navigation actions for the boarding pass screen. All four global actions come from
 * NavSearchDirections, including the one that opens the boarding pass screen itself, so a change
 * there also changes the search, camera and flight detail screens.
 */
package com.cysanor.theflighttracker.features.boardingpass;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavSearchDirections;

public class BoardingPassFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private BoardingPassFragmentDirections() {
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
