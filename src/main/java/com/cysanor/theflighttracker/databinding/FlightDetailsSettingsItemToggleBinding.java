/*
 * Gives code that shows a switch-style settings row typed fields for its icon, premium badge,
 * title and switch. inflate builds the row and hands the root to bind, which resolves the four
 * children by id in a fixed order. The first one not found stops the lookup and becomes the error
 * message.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_settings_item_toggle: a settings row with an icon, a title, the
 * premium badge and a switch.
 */
public final class FlightDetailsSettingsItemToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Required like the others: bind fails if the layout lacks this view.
   */
  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final TextView title;

  /**
   * The view with this id must be a SwitchCompat, or assigning the lookup result throws a
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat toggle;

  private FlightDetailsSettingsItemToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull ImageView premiumIcon,
      @NonNull TextView title,
      @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.image = image;
    this.premiumIcon = premiumIcon;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsSettingsItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsSettingsItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added to parent only on request; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.flight_details_settings_item_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsSettingsItemToggleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the message: if both title and toggle are missing, only title is
      // reported.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new FlightDetailsSettingsItemToggleBinding((ConstraintLayout) rootView,
          image,
          premiumIcon,
          title,
          toggle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
