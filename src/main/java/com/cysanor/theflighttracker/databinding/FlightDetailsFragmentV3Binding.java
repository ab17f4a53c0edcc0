/*
 * Binds the flight_details_fragment_v3 layout, whose root is a MotionLayout, to typed fields for
 * its map, details list, header, toolbar, buttons and a guideline. The inflate overloads inflate
 * the layout and hand the root to bind. bind finds each child by id in a fixed order and either
 * builds the binding or throws for the first id with no matching view. No public field exposes the
 * root; the MotionLayout is reached only through getRoot.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsFragmentV3Binding implements ViewBinding {
  /**
   * Kept private, so getRoot is the only accessor for the MotionLayout root.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView closeButtonShadow;

  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final ConstraintLayout detailsRoot;

  @NonNull
  public final TextView flightdetailsHeader;

  /**
   * A ConstraintLayout Guideline, a layout helper view, bound by id in the same way as the visible
   * children.
   */
  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView menuButtonShadow;

  /**
   * Uses the androidx.appcompat Toolbar class. bind assigns the view under R.id.toolbar to this
   * type, so the layout must use Toolbar or a subclass there.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button trackButton;

  @NonNull
  public final Button tripButton;

  /**
   * Called only from bind, once all thirteen lookups have found a view.
   */
  private FlightDetailsFragmentV3Binding(@NonNull MotionLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView closeButton,
      @NonNull ImageView closeButtonShadow, @NonNull RecyclerView detailsList,
      @NonNull ConstraintLayout detailsRoot, @NonNull TextView flightdetailsHeader,
      @NonNull Guideline guideline9, @NonNull MapView mapView, @NonNull ImageView menuButton,
      @NonNull ImageView menuButtonShadow, @NonNull Toolbar toolbar, @NonNull Button trackButton,
      @NonNull Button tripButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.closeButtonShadow = closeButtonShadow;
    this.detailsList = detailsList;
    this.detailsRoot = detailsRoot;
    this.flightdetailsHeader = flightdetailsHeader;
    this.guideline9 = guideline9;
    this.mapView = mapView;
    this.menuButton = menuButton;
    this.menuButtonShadow = menuButtonShadow;
    this.toolbar = toolbar;
    this.trackButton = trackButton;
    this.tripButton = tripButton;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsFragmentV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent-derived layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The following check does that with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.flight_details_fragment_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsFragmentV3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the id just searched. For
    // example, an absent guideline9 leaves id as R.id.guideline9 and skips the lookups from
    // mapView through tripButton.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeButtonShadow;
      ImageView closeButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonShadow == null) {
        break missingId;
      }

      id = R.id.details_list;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.details_root;
      ConstraintLayout detailsRoot = ViewBindings.findChildViewById(rootView, id);
      if (detailsRoot == null) {
        break missingId;
      }

      id = R.id.flightdetails_header;
      TextView flightdetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (flightdetailsHeader == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menuButtonShadow;
      ImageView menuButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonShadow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trackButton;
      Button trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      id = R.id.tripButton;
      Button tripButton = ViewBindings.findChildViewById(rootView, id);
      if (tripButton == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the inflated root is not a MotionLayout.
      return new FlightDetailsFragmentV3Binding((MotionLayout) rootView, buttonContainer,
          closeButton, closeButtonShadow, detailsList, detailsRoot, flightdetailsHeader, guideline9,
          mapView, menuButton, menuButtonShadow, toolbar, trackButton, tripButton);
    }
    // Only reached by a break, so the message names the first id not found, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
