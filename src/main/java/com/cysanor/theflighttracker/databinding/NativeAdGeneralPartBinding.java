/*
 * Holds typed references to the views of the native_ad_general_part layout, rooted at a
 * ConstraintLayout. bind looks up eleven children by id, throws NullPointerException naming the
 * first absent one, and uses the root itself as realRoot. Its fields largely match the ad part of
 * NativeAdFlightlistsBinding, but it has no NativeAdView, placeholder views or nested header
 * bindings.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.button.MaterialButton;
import com.cysanor.theflighttracker.R;
import com.cysanor.theflighttracker.shared.view.SvgRatingBar;

public final class NativeAdGeneralPartBinding implements ViewBinding {
  /**
   * Same reference as realRoot; getRoot and realRoot return one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final MediaView detailsMedia;

  /**
   * Typed as MaterialButton; a plain Button under details_moreinfo would make bind throw
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final MaterialButton detailsMoreinfo;

  @NonNull
  public final MaterialButton detailsSubscribe;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final SvgRatingBar ratingBar;

  /**
   * Not looked up: bind casts the root to ConstraintLayout for this field, so no child with the
   * real_root id is required.
   */
  @NonNull
  public final ConstraintLayout realRoot;

  /**
   * Private; bind is the sole caller and passes rootView twice, once as the root and once as
   * realRoot.
   */
  private NativeAdGeneralPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAttribution, @NonNull TextView detailsDescription,
      @NonNull ImageView detailsImage, @NonNull MediaView detailsMedia,
      @NonNull MaterialButton detailsMoreinfo, @NonNull MaterialButton detailsSubscribe,
      @NonNull TextView detailsTitle, @NonNull Guideline guideline6, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle, @NonNull SvgRatingBar ratingBar,
      @NonNull ConstraintLayout realRoot) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.detailsDescription = detailsDescription;
    this.detailsImage = detailsImage;
    this.detailsMedia = detailsMedia;
    this.detailsMoreinfo = detailsMoreinfo;
    this.detailsSubscribe = detailsSubscribe;
    this.detailsTitle = detailsTitle;
    this.guideline6 = guideline6;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.ratingBar = ratingBar;
    this.realRoot = realRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdGeneralPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdGeneralPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from parent without adding it. addView below does the adding, and it throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_general_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdGeneralPartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a null result breaks out with id still identifying that view
    // for the message after the block.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.details_description;
      TextView detailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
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

      id = R.id.details_moreinfo;
      MaterialButton detailsMoreinfo = ViewBindings.findChildViewById(rootView, id);
      if (detailsMoreinfo == null) {
        break missingId;
      }

      id = R.id.details_subscribe;
      MaterialButton detailsSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (detailsSubscribe == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // ratingBar is the last lookup; if it is the only missing view, all ten earlier lookups have
      // already run before the break.
      id = R.id.ratingBar;
      SvgRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Placed after the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every child was found.
      ConstraintLayout realRoot = (ConstraintLayout) rootView;

      // A second cast of the same root, for the rootView field.
      return new NativeAdGeneralPartBinding((ConstraintLayout) rootView, adAttribution,
          detailsDescription, detailsImage, detailsMedia, detailsMoreinfo, detailsSubscribe,
          detailsTitle, guideline6, headerIcon, headerTitle, ratingBar, realRoot);
    }
    // Example: with detailsMedia absent, id is R.id.details_media here, so the message names
    // details_media, not the field name detailsMedia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
