/*
 * Binds the views of the big-image native ad layout for flight details to typed fields, so callers
 * reach them without repeated lookups. Either inflate variant loads the layout and passes the root
 * to bind. bind looks up each required child by id in a fixed order, wraps the real_root child in
 * its own NativeAdGeneralPartBinding, and builds the instance only when every child is found. The
 * root must be a FrameLayout, and a missing child ends binding with a NullPointerException that
 * names that id's resource.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsNativeAdBigimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final MediaView detailsMedia;

  @NonNull
  public final ConstraintLayout placeholderRoot;

  /**
   * Binding for the nested layout under real_root, built from that child view; the instance keeps
   * this binding rather than the bare View.
   */
  @NonNull
  public final NativeAdGeneralPartBinding realRoot;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  private FlightDetailsNativeAdBigimageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adAttribution, @NonNull NativeAdView adView, @NonNull ImageView detailsImage,
      @NonNull MediaView detailsMedia, @NonNull ConstraintLayout placeholderRoot,
      @NonNull NativeAdGeneralPartBinding realRoot, @NonNull View view5, @NonNull View view6,
      @NonNull View view7, @NonNull View view8, @NonNull View view9) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adView = adView;
    this.detailsImage = detailsImage;
    this.detailsMedia = detailsMedia;
    this.placeholderRoot = placeholderRoot;
    this.realRoot = realRoot;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FlightDetailsNativeAdBigimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are made for it.
   * Attaching is done separately by addView when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static FlightDetailsNativeAdBigimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_details_native_ad_bigimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent child, so the exception reports only that one id even if
   * later ones are also missing.
   */
  @NonNull
  public static FlightDetailsNativeAdBigimageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.adView;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.details_image;
      ImageView detailsImage = ViewBindings.findChildViewById(rootView, id);
      if (detailsImage == null) {
        break missingId;
      }

      id = R.id.details_media;
      MediaView detailsMedia = ViewBindings.findChildViewById(rootView, id);
      if (detailsMedia == null) {
        break missingId;
      }

      id = R.id.placeholder_root;
      ConstraintLayout placeholderRoot = ViewBindings.findChildViewById(rootView, id);
      if (placeholderRoot == null) {
        break missingId;
      }

      id = R.id.real_root;
      View realRoot = ViewBindings.findChildViewById(rootView, id);
      if (realRoot == null) {
        break missingId;
      }
      // The nested binding is built from the found real_root view before the remaining lookups for
      // view5 onward run.
      NativeAdGeneralPartBinding realRootBinding = NativeAdGeneralPartBinding.bind(realRoot);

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

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FlightDetailsNativeAdBigimageBinding((FrameLayout) rootView, adAttribution,
          adView, detailsImage, detailsMedia, placeholderRoot, realRootBinding, view5, view6, view7,
          view8, view9);
    }
    // Reached only through a break, when id holds the first missing child's id; getResourceName
    // turns that integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
