/*
 * Binds the card-based flight details native ad layout to typed fields under a CardView root: a
 * header icon and title, detail title, description, image, media view, more-info button and
 * collapse image. inflate loads the layout and defers to bind. bind resolves each child by id in a
 * fixed order and stops at the first missing one to throw a NullPointerException with its resource
 * name; otherwise it builds the instance. Its media field is the MediaView from the
 * com.google.android.gms.ads.formats package, while other bindings here use the nativead one, so
 * the two types are not interchangeable.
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

import com.google.android.gms.ads.formats.MediaView;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsNativeAdLayoutBinding implements ViewBinding {
  /**
   * Root kept private; callers reach it through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView detailsCollapse;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final MediaView detailsMedia;

  @NonNull
  public final Button detailsMoreinfo;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  private FlightDetailsNativeAdLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView detailsCollapse, @NonNull TextView detailsDescription,
      @NonNull ImageView detailsImage, @NonNull MediaView detailsMedia,
      @NonNull Button detailsMoreinfo, @NonNull TextView detailsTitle, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.detailsCollapse = detailsCollapse;
    this.detailsDescription = detailsDescription;
    this.detailsImage = detailsImage;
    this.detailsMedia = detailsMedia;
    this.detailsMoreinfo = detailsMoreinfo;
    this.detailsTitle = detailsTitle;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form: with no parent, the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FlightDetailsNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static FlightDetailsNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_details_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the constructor's arguments, so the first absent id in that
   * order is the one reported.
   */
  @NonNull
  public static FlightDetailsNativeAdLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.details_collapse;
      ImageView detailsCollapse = ViewBindings.findChildViewById(rootView, id);
      if (detailsCollapse == null) {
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

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root cast assumes a CardView at the top of the layout; a different root throws
      // ClassCastException rather than the missing-view error.
      return new FlightDetailsNativeAdLayoutBinding((CardView) rootView, detailsCollapse,
          detailsDescription, detailsImage, detailsMedia, detailsMoreinfo, detailsTitle, headerIcon,
          headerTitle);
    }
    // id still holds the failed lookup's id here, since every check assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
