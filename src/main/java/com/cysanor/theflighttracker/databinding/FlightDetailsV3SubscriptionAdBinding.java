/*
 * Binds the subscription ad section: a LinearLayout root holding a Button and a ViewPager. inflate
 * builds the view, and bind finds the two children by id, throwing for the first that is absent.
 * The binding sets no adapter on the ViewPager and no click listener on the button; the code
 * holding it does that.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_v3_subscription_ad: the carousel of Pro features and the subscribe
 * button.
 */
public final class FlightDetailsV3SubscriptionAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * findChildViewById's result is assigned to androidx's ViewPager. A view with id viewPager of
   * another class makes that assignment throw ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  private FlightDetailsV3SubscriptionAdBinding(@NonNull LinearLayout rootView,
      @NonNull Button button,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.button = button;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV3SubscriptionAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params until a container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV3SubscriptionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_details_v3_subscription_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV3SubscriptionAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout. If both children are missing, the earlier break names
      // button.
      return new FlightDetailsV3SubscriptionAdBinding((LinearLayout) rootView, button, viewPager);
    }
    // Names button or viewPager, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
