/*
 * Provides the navigation actions for the terminal maps screen. All four global actions come from
 * NavSearchDirections, and that set includes the camera action. The airline and airport detail
 * holders do not offer the camera action.
 */
package com.cysanor.theflighttracker.features.airportdetails;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavSearchDirections;

public class TerminalMapsFragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private TerminalMapsFragmentDirections() {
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
