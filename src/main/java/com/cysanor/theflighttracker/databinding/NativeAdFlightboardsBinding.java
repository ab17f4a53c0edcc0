/*
 * Holds typed references to the views of the native_ad_flightboards layout, whose root is itself
 * the NativeAdView. bind fills ten references: nine children found by id, plus the root. It throws
 * NullPointerException naming the first absent child. The layout carries paired views, realRoot
 * and placeholderRoot, plus placeholder counterparts of the title, header and more-info button,
 * and all of them are required at once.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.cysanor.theflighttracker.R;

public final class NativeAdFlightboardsBinding implements ViewBinding {
  /**
   * Same object as adView: bind casts the root to NativeAdView for both.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final Button detailsMoreinfo;

  /**
   * The placeholder views and placeholderRoot are as mandatory as their real counterparts; a
   * layout lacking any of them fails in bind.
   */
  @NonNull
  public final Button detailsMoreinfoPlaceholder;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final View headerPlaceholder;

  @NonNull
  public final ConstraintLayout placeholderRoot;

  @NonNull
  public final ConstraintLayout realRoot;

  @NonNull
  public final TextView titlePlaceholder;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private NativeAdFlightboardsBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAttribution, @NonNull NativeAdView adView,
      @NonNull Button detailsMoreinfo, @NonNull Button detailsMoreinfoPlaceholder,
      @NonNull TextView detailsTitle, @NonNull ImageView headerIcon,
      @NonNull View headerPlaceholder, @NonNull ConstraintLayout placeholderRoot,
      @NonNull ConstraintLayout realRoot, @NonNull TextView titlePlaceholder) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adView = adView;
    this.detailsMoreinfo = detailsMoreinfo;
    this.detailsMoreinfoPlaceholder = detailsMoreinfoPlaceholder;
    this.detailsTitle = detailsTitle;
    this.headerIcon = headerIcon;
    this.headerPlaceholder = headerPlaceholder;
    this.placeholderRoot = placeholderRoot;
    this.realRoot = realRoot;
    this.titlePlaceholder = titlePlaceholder;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdFlightboardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdFlightboardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_flightboards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdFlightboardsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and each one sets id first, so the break below leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      // adView is not looked up: the root itself is used, so the layout needs no child with that
      // id. A root that is not a NativeAdView throws ClassCastException here, before the remaining
      // lookups.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.details_moreinfo;
      Button detailsMoreinfo = ViewBindings.findChildViewById(rootView, id);
      if (detailsMoreinfo == null) {
        break missingId;
      }

      id = R.id.details_moreinfo_placeholder;
      Button detailsMoreinfoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (detailsMoreinfoPlaceholder == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_placeholder;
      View headerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (headerPlaceholder == null) {
        break missingId;
      }

      id = R.id.placeholder_root;
      ConstraintLayout placeholderRoot = ViewBindings.findChildViewById(rootView, id);
      if (placeholderRoot == null) {
        break missingId;
      }

      id = R.id.real_root;
      ConstraintLayout realRoot = ViewBindings.findChildViewById(rootView, id);
      if (realRoot == null) {
        break missingId;
      }

      id = R.id.title_placeholder;
      TextView titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, yielding the same reference as
      // adView.
      return new NativeAdFlightboardsBinding((NativeAdView) rootView, adAttribution, adView,
          detailsMoreinfo, detailsMoreinfoPlaceholder, detailsTitle, headerIcon, headerPlaceholder,
          placeholderRoot, realRoot, titlePlaceholder);
    }
    // Example: if title_placeholder alone is absent, all earlier lookups succeed, id ends as
    // R.id.title_placeholder, and the thrown message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
