/*
 * Binds the flight_details_fragment_v2 layout, a CoordinatorLayout root holding a map, a details
 * list, a toolbar and several buttons, to typed public fields. inflate creates the view tree and
 * passes its root to bind. bind resolves every required child by id in a fixed order; it stops and
 * throws at the first one not found, and otherwise passes all the views to the private
 * constructor. The root CoordinatorLayout is exposed twice, through getRoot and through the public
 * root field, while the container field is a separate descendant CoordinatorLayout found by id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsFragmentV2Binding implements ViewBinding {
  /**
   * Backs getRoot. bind sets it to the cast root view, the same instance that is also stored in
   * root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView closeButtonShadow;

  /**
   * A descendant CoordinatorLayout found by R.id.container, a different view from the root.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final ConstraintLayout detailsRoot;

  @NonNull
  public final TextView flightdetailsHeader;

  /**
   * A MapView needs its host to forward lifecycle calls such as onCreate and onResume; this
   * binding only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView menuButtonShadow;

  /**
   * The root view itself, so root and getRoot() return the same object.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button trackButton;

  @NonNull
  public final Button tripButton;

  /**
   * Only bind calls this, after every lookup has passed its null check, so no field is null.
   */
  private FlightDetailsFragmentV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView closeButton,
      @NonNull ImageView closeButtonShadow, @NonNull CoordinatorLayout container,
      @NonNull RecyclerView detailsList, @NonNull ConstraintLayout detailsRoot,
      @NonNull TextView flightdetailsHeader, @NonNull MapView mapView,
      @NonNull ImageView menuButton, @NonNull ImageView menuButtonShadow,
      @NonNull CoordinatorLayout root, @NonNull MaterialToolbar toolbar,
      @NonNull Button trackButton, @NonNull Button tripButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.closeButtonShadow = closeButtonShadow;
    this.container = container;
    this.detailsList = detailsList;
    this.detailsRoot = detailsRoot;
    this.flightdetailsHeader = flightdetailsHeader;
    this.mapView = mapView;
    this.menuButton = menuButton;
    this.menuButtonShadow = menuButtonShadow;
    this.root = root;
    this.toolbar = toolbar;
    this.trackButton = trackButton;
    this.tripButton = tripButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The next lines apply attachToParent, not the inflater, and passing true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.flight_details_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id is assigned
    // before every lookup, so at the jump it holds the id that came back null. For example, if
    // trackButton is absent, all views up to toolbar are found, id is R.id.trackButton, and
    // tripButton is never looked up.
    missingId: {
      id = R.id.buttonContainer;
      // The generic result of findChildViewById is assigned to LinearLayout, so a view of another
      // class under this id throws ClassCastException.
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

      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // findChildViewById looks only at descendants and cannot return the root, so the root is
      // cast instead. This throws ClassCastException if the layout root is not a
      // CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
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

      return new FlightDetailsFragmentV2Binding((CoordinatorLayout) rootView, buttonContainer,
          closeButton, closeButtonShadow, container, detailsList, detailsRoot, flightdetailsHeader,
          mapView, menuButton, menuButtonShadow, root, toolbar, trackButton, tripButton);
    }
    // getResourceName expands the last assigned id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
