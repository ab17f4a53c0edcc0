/*
 * Binds the big-item native ad detail layout under a FrameLayout root: a NativeAdView, an
 * advertisement label, title, description, image, header icon, more-info button and two plain
 * views, topcolor and botcolor. Both inflate forms load the layout and pass the root to bind. bind
 * looks up each child by id in alphabetical field order, and the first missing one ends binding
 * with a NullPointerException that names its resource. When all nine are present, it builds the
 * instance with the root cast to FrameLayout.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.cysanor.theflighttracker.R;

public final class NativeAdDetailsBigitemBinding implements ViewBinding {
  /**
   * Private root, returned typed by getRoot; the public fields are its descendants found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView advertisement;

  @NonNull
  public final View botcolor;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final Button detailsMoreinfo;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final View topcolor;

  private NativeAdDetailsBigitemBinding(@NonNull FrameLayout rootView,
      @NonNull NativeAdView adView, @NonNull TextView advertisement, @NonNull View botcolor,
      @NonNull TextView detailsDescription, @NonNull ImageView detailsImage,
      @NonNull Button detailsMoreinfo, @NonNull TextView detailsTitle,
      @NonNull ImageView headerIcon, @NonNull View topcolor) {
    this.rootView = rootView;
    this.adView = adView;
    this.advertisement = advertisement;
    this.botcolor = botcolor;
    this.detailsDescription = detailsDescription;
    this.detailsImage = detailsImage;
    this.detailsMoreinfo = detailsMoreinfo;
    this.detailsTitle = detailsTitle;
    this.headerIcon = headerIcon;
    this.topcolor = topcolor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static NativeAdDetailsBigitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent for layout params but never attached by the inflater.
   * addView attaches it only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static NativeAdDetailsBigitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_ad_details_bigitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the nine ids is required; a layout lacking any of them cannot be bound, and no
   * partial binding is returned.
   */
  @NonNull
  public static NativeAdDetailsBigitemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.adView;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.advertisement;
      TextView advertisement = ViewBindings.findChildViewById(rootView, id);
      if (advertisement == null) {
        break missingId;
      }

      id = R.id.botcolor;
      View botcolor = ViewBindings.findChildViewById(rootView, id);
      if (botcolor == null) {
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

      id = R.id.details_moreinfo;
      Button detailsMoreinfo = ViewBindings.findChildViewById(rootView, id);
      if (detailsMoreinfo == null) {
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

      id = R.id.topcolor;
      View topcolor = ViewBindings.findChildViewById(rootView, id);
      if (topcolor == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast assumes a FrameLayout root and throws
      // ClassCastException otherwise.
      return new NativeAdDetailsBigitemBinding((FrameLayout) rootView, adView, advertisement,
          botcolor, detailsDescription, detailsImage, detailsMoreinfo, detailsTitle, headerIcon,
          topcolor);
    }
    // Only reached through a break, with id left at the failed lookup; e.g. a layout with adView
    // and advertisement but no botcolor reports botcolor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
