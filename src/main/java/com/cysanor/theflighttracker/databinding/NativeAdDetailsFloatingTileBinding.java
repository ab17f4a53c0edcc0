/*
 * Binds the floating-tile native ad detail layout under a CardView root: an attribution label,
 * NativeAdView, title, description, more-info button and header icon. The inflate forms load the
 * layout and pass its root to bind. bind finds each of the six children by id in order and throws
 * a NullPointerException naming the first missing one; otherwise it builds the instance.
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

public final class NativeAdDetailsFloatingTileBinding implements ViewBinding {
  /**
   * Root card, kept private and exposed typed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final Button detailsMoreinfo;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final ImageView headerIcon;

  private NativeAdDetailsFloatingTileBinding(@NonNull CardView rootView,
      @NonNull TextView adAttribution, @NonNull NativeAdView adView,
      @NonNull TextView detailsDescription, @NonNull Button detailsMoreinfo,
      @NonNull TextView detailsTitle, @NonNull ImageView headerIcon) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adView = adView;
    this.detailsDescription = detailsDescription;
    this.detailsMoreinfo = detailsMoreinfo;
    this.detailsTitle = detailsTitle;
    this.headerIcon = headerIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached.
   */
  @NonNull
  public static NativeAdDetailsFloatingTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as the root is added by addView after inflation
   * rather than by the inflater.
   */
  @NonNull
  public static NativeAdDetailsFloatingTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_ad_details_floating_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks stop at the first absent child, so once one fails later ids are not searched and only
   * that one is reported.
   */
  @NonNull
  public static NativeAdDetailsFloatingTileBinding bind(@NonNull View rootView) {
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

      id = R.id.details_description;
      TextView detailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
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

      // The root cast assumes a CardView; a different root throws ClassCastException instead of
      // the missing-view error.
      return new NativeAdDetailsFloatingTileBinding((CardView) rootView, adAttribution, adView,
          detailsDescription, detailsMoreinfo, detailsTitle, headerIcon);
    }
    // id still holds the failing lookup's id, which is turned into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
