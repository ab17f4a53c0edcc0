/*
 * Wraps the flight details native ad layout whose root is itself a NativeAdView, and exposes only
 * that root with no child lookups. inflate loads the layout and hands the root to bind, which
 * rejects null and casts it.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsNativead2Binding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  private FlightDetailsNativead2Binding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsNativead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsNativead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_details_nativead2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child views are required, so binding fails only on a null root, or on a root that is not a
   * NativeAdView, which throws ClassCastException at the cast.
   */
  @NonNull
  public static FlightDetailsNativead2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FlightDetailsNativead2Binding((NativeAdView) rootView);
  }
}
