/*
 * Provides the navigation actions for the flight details screen. It builds two local actions, to
 * terminal maps and to the camera, from this screen's own action ids. It also returns the four
 * global actions from NavSearchDirections. Its camera action therefore exists in two forms, a
 * local one and a global one, each with a different action id.
 */
package com.cysanor.theflighttracker.features.flightdetails;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavSearchDirections;
import com.cysanor.theflighttracker.R;

public class FlightDetailsV2FragmentDirections {
  /**
   * Private, so this class is used only through its static methods.
   */
  private FlightDetailsV2FragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFlightDetailsV2FragmentToTerminalMapsFragment() {
    // This local action carries no arguments, so the terminal maps screen receives an empty
    // bundle.
    return new ActionOnlyNavDirections(R.id.action_flightDetailsV2Fragment_to_terminalMapsFragment);
  }

  @NonNull
  public static NavDirections actionFlightDetailsV2FragmentToCameraFragment() {
    // This uses the local camera action id, not the global one returned by
    // actionGlobalCameraFragment.
    return new ActionOnlyNavDirections(R.id.action_flightDetailsV2Fragment_to_cameraFragment);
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
