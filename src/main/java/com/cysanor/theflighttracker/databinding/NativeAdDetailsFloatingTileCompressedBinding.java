/*
 * Holds typed references to the views of the native_ad_details_floating_tile_compressed layout,
 * whose root is a CardView. inflate builds the view tree and passes it to bind. bind can also be
 * called on a tree that was inflated elsewhere. It finds the five required children by id and
 * throws NullPointerException for the first one that is absent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.cysanor.theflighttracker.R;

public final class NativeAdDetailsFloatingTileCompressedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final Button detailsMoreinfo;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final ImageView headerIcon;

  /**
   * Private, so bind is the only source of instances and every field has passed its null check.
   */
  private NativeAdDetailsFloatingTileCompressedBinding(@NonNull CardView rootView,
      @NonNull TextView adAttribution, @NonNull NativeAdView adView,
      @NonNull Button detailsMoreinfo, @NonNull TextView detailsTitle,
      @NonNull ImageView headerIcon) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adView = adView;
    this.detailsMoreinfo = detailsMoreinfo;
    this.detailsTitle = detailsTitle;
    this.headerIcon = headerIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdDetailsFloatingTileCompressedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdDetailsFloatingTileCompressedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout params. The addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_details_floating_tile_compressed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdDetailsFloatingTileCompressedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still holds
    // that view's id for the error message.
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

      // Assumes the layout root is a CardView; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new NativeAdDetailsFloatingTileCompressedBinding((CardView) rootView, adAttribution,
          adView, detailsMoreinfo, detailsTitle, headerIcon);
    }
    // Example: with details_title absent, the message ends in a name of the form
    // package:id/details_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
