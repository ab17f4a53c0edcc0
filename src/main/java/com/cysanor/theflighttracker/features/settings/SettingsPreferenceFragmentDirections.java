/*
 * Builds the NavDirections objects for navigation actions leaving the settings screen. The two
 * local actions carry only an R action ID and no arguments. The two global flight-detail actions
 * are passed on to NavSettingsDirections, so this class and that one return the same directions
 * for them.
 */
package com.cysanor.theflighttracker.features.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cysanor.theflighttracker.NavSettingsDirections;
import com.cysanor.theflighttracker.R;

public class SettingsPreferenceFragmentDirections {
  /**
   * Private constructor: the class holds only static factories.
   */
  private SettingsPreferenceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsPreferenceFragmentToTripItFragment() {
    // ActionOnlyNavDirections holds just the action ID, and its arguments Bundle is empty.
    return new ActionOnlyNavDirections(R.id.action_settingsPreferenceFragment_to_tripItFragment);
  }

  @NonNull
  public static NavDirections actionSettingsPreferenceFragmentSelf() {
    return new ActionOnlyNavDirections(R.id.action_settingsPreferenceFragment_self);
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailLayoverFragment() {
    return NavSettingsDirections.actionGlobalFlightDetailLayoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFlightDetailsV2Fragment() {
    return NavSettingsDirections.actionGlobalFlightDetailsV2Fragment();
  }
}
