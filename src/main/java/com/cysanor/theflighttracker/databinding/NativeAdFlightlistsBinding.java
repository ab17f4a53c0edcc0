/*
 * Holds typed references to the views of the native_ad_flightlists layout, which is rooted at a
 * CardView with a NativeAdView found inside it. bind looks up twenty children in a fixed order and
 * throws NullPointerException naming the first absent one. Two of those children are included
 * header layouts. Each is handed to NativeAdFlightlistsHeaderBinding.bind, so this binding exposes
 * their nested bindings and also depends on their child views existing. Real and placeholder
 * variants sit side by side: realRoot with placeholderRoot, and a header with its placeholder
 * header.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.cysanor.theflighttracker.R;
import com.cysanor.theflighttracker.shared.view.SvgRatingBar;

public final class NativeAdFlightlistsBinding implements ViewBinding {
  /**
   * Outer CardView; unlike the flightboards layout, adView here is a separate child, not the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adAttribution;

  /**
   * Found by id below the root, so it is a different object from rootView.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final MediaView detailsMedia;

  @NonNull
  public final MaterialButton detailsMoreinfo;

  @NonNull
  public final MaterialButton detailsSubscribe;

  @NonNull
  public final TextView detailsTitle;

  /**
   * Required by bind like any visible view, although a Guideline only serves as a layout anchor.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  /**
   * Nested binding built from the included header view, not a raw View; its own fields reach the
   * header's children.
   */
  @NonNull
  public final NativeAdFlightlistsHeaderBinding nativeAdFlightlistHeader;

  /**
   * A second, separate instance of the same binding type, bound to the placeholder header; both
   * headers must contain the same four children.
   */
  @NonNull
  public final NativeAdFlightlistsHeaderBinding nativeAdFlightlistHeaderPlaceholder;

  @NonNull
  public final ConstraintLayout placeholderRoot;

  /**
   * Typed as SvgRatingBar, so if the view with id ratingBar is another class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SvgRatingBar ratingBar;

  @NonNull
  public final ConstraintLayout realRoot;

  /**
   * view5 to view8 carry no behaviour here, but bind still demands each one, so removing any of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Private, called only from bind once all twenty lookups and both nested binds have succeeded.
   */
  private NativeAdFlightlistsBinding(@NonNull CardView rootView, @NonNull TextView adAttribution,
      @NonNull NativeAdView adView, @NonNull TextView detailsDescription,
      @NonNull ImageView detailsImage, @NonNull MediaView detailsMedia,
      @NonNull MaterialButton detailsMoreinfo, @NonNull MaterialButton detailsSubscribe,
      @NonNull TextView detailsTitle, @NonNull Guideline guideline6, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle,
      @NonNull NativeAdFlightlistsHeaderBinding nativeAdFlightlistHeader,
      @NonNull NativeAdFlightlistsHeaderBinding nativeAdFlightlistHeaderPlaceholder,
      @NonNull ConstraintLayout placeholderRoot, @NonNull SvgRatingBar ratingBar,
      @NonNull ConstraintLayout realRoot, @NonNull View view5, @NonNull View view6,
      @NonNull View view7, @NonNull View view8) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adView = adView;
    this.detailsDescription = detailsDescription;
    this.detailsImage = detailsImage;
    this.detailsMedia = detailsMedia;
    this.detailsMoreinfo = detailsMoreinfo;
    this.detailsSubscribe = detailsSubscribe;
    this.detailsTitle = detailsTitle;
    this.guideline6 = guideline6;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.nativeAdFlightlistHeader = nativeAdFlightlistHeader;
    this.nativeAdFlightlistHeaderPlaceholder = nativeAdFlightlistHeaderPlaceholder;
    this.placeholderRoot = placeholderRoot;
    this.ratingBar = ratingBar;
    this.realRoot = realRoot;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdFlightlistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdFlightlistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. If attachToParent is true, it is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.native_ad_flightlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdFlightlistsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error after this block can name the view that was
    // missing. The order of lookups decides which name is reported when several are missing.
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

      id = R.id.native_ad_flightlist_header;
      // Found as a plain View first, so its absence is reported with this include's id.
      View nativeAdFlightlistHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFlightlistHeaderView == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own NullPointerException, naming a header
      // child such as flightcode rather than this include. That exception propagates out of this
      // method without reaching the message below.
      NativeAdFlightlistsHeaderBinding nativeAdFlightlistHeader = NativeAdFlightlistsHeaderBinding.bind(nativeAdFlightlistHeaderView);

      id = R.id.native_ad_flightlist_header_placeholder;
      View nativeAdFlightlistHeaderPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFlightlistHeaderPlaceholderView == null) {
        break missingId;
      }
      // The same nested check applies to the placeholder header, and it runs only after the real
      // header has bound successfully.
      NativeAdFlightlistsHeaderBinding nativeAdFlightlistHeaderPlaceholder = NativeAdFlightlistsHeaderBinding.bind(nativeAdFlightlistHeaderPlaceholderView);

      id = R.id.placeholder_root;
      ConstraintLayout placeholderRoot = ViewBindings.findChildViewById(rootView, id);
      if (placeholderRoot == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      SvgRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.real_root;
      ConstraintLayout realRoot = ViewBindings.findChildViewById(rootView, id);
      if (realRoot == null) {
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

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Casts the root to CardView; a different root type throws ClassCastException after all
      // lookups have already passed.
      return new NativeAdFlightlistsBinding((CardView) rootView, adAttribution, adView,
          detailsDescription, detailsImage, detailsMedia, detailsMoreinfo, detailsSubscribe,
          detailsTitle, guideline6, headerIcon, headerTitle, nativeAdFlightlistHeader,
          nativeAdFlightlistHeaderPlaceholder, placeholderRoot, ratingBar, realRoot, view5, view6,
          view7, view8);
    }
    // Example: with view7 absent, id is R.id.view7 when the break runs, and the message reads
    // Missing required view with ID: followed by a name of the form package:id/view7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
