/*
 * Binds the views of the flight details native ad layout to typed fields: a NativeAdView, a
 * placeholder ConstraintLayout and three plain views under a FrameLayout root. Both inflate
 * variants load the layout and hand the root to bind. bind checks each child in field order and
 * builds the instance only after all are found, so a binding that exists has every field set.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final ConstraintLayout placeholderRoot;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  private FlightDetailsNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull NativeAdView adView, @NonNull ConstraintLayout placeholderRoot,
      @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.adView = adView;
    this.placeholderRoot = placeholderRoot;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params made for that
    // parent; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.flight_details_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsNativeAdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id before testing, so after a break id names exactly the child that failed;
    // e.g. if adView is found but placeholder_root is not, the message names placeholder_root.
    missingId: {
      id = R.id.adView;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.placeholder_root;
      ConstraintLayout placeholderRoot = ViewBindings.findChildViewById(rootView, id);
      if (placeholderRoot == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Casting the root to FrameLayout assumes the layout's top element is one; getRoot returns
      // it typed that way.
      return new FlightDetailsNativeAdBinding((FrameLayout) rootView, adView, placeholderRoot,
          view5, view6, view7);
    }
    // Only reachable by a break; the NullPointerException carries the resource name rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
