/*
 * Provides the navigation actions for the camera screen. All four global actions come from
 * NavSearchDirections, including the one that opens the camera again, so they always match what
 * the search screen offers.
 */
package com.cysanor.theflighttracker.features.boardingpass;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavSearchDirections;

public class CameraFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private CameraFragmentDirections() {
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
