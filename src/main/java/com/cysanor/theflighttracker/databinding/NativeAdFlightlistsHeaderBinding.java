/*
 * Holds typed references to the four children of the native_ad_flightlists_header layout, whose
 * root is a ConstraintLayout. It is used on its own through inflate, or, as in
 * NativeAdFlightlistsBinding, by calling bind on an included header view. bind throws
 * NullPointerException naming the first of the four children that is absent.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class NativeAdFlightlistsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView flightcode;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final View prettyseparator;

  /**
   * Private; bind is the only caller.
   */
  private NativeAdFlightlistsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView flightcode, @NonNull Guideline guideline2, @NonNull ImageView imageView3,
      @NonNull View prettyseparator) {
    this.rootView = rootView;
    this.flightcode = flightcode;
    this.guideline2 = guideline2;
    this.imageView3 = imageView3;
    this.prettyseparator = prettyseparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdFlightlistsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdFlightlistsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.native_ad_flightlists_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdFlightlistsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run flightcode, guideline2, imageView3, prettyseparator. id is updated before each
    // one, so the first null leaves the right id behind.
    missingId: {
      id = R.id.flightcode;
      TextView flightcode = ViewBindings.findChildViewById(rootView, id);
      if (flightcode == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.prettyseparator;
      View prettyseparator = ViewBindings.findChildViewById(rootView, id);
      if (prettyseparator == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so an included header must have that root type or this
      // throws ClassCastException.
      return new NativeAdFlightlistsHeaderBinding((ConstraintLayout) rootView, flightcode,
          guideline2, imageView3, prettyseparator);
    }
    // NativeAdFlightlistsBinding.bind lets this message through when one of its header includes
    // lacks a child, for example package:id/prettyseparator for a missing separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
