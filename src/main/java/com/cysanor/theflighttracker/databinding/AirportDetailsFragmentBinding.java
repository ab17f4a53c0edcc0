/*
 * Wraps the airport details screen. inflate builds the airport_details_fragment layout and passes
 * its root to bind, which finds each required child by id in a fixed order and hands them to the
 * private constructor. The resulting object exposes each child as a public final field, and
 * getRoot returns the CoordinatorLayout at the top. Lookups stop at the first absent id, which is
 * reported by its resource name in a NullPointerException. The airport_local_time child is an
 * included layout, so it is wrapped in its own AirportDetailsLocalTimeBinding rather than held as
 * a bare view. Nothing is changed after construction.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.cysanor.theflighttracker.R;
import com.cysanor.theflighttracker.shared.view.ClippableConstraintView;

/**
 * Callers reach views through these fields instead of searching the tree themselves. Because the
 * constructor is private, instances come only from inflate or bind.
 */
public final class AirportDetailsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as CoordinatorLayout so callers need no cast.
   * bind casts the given root to this type, so a tree whose top view is another class fails with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout airportDetailsHeaderRootlayout;

  @NonNull
  public final ImageView airportDetailsOverlay;

  /**
   * This is not a View but the nested binding for the included layout. Its getRoot gives the
   * included view, and its fields reach the views inside the include.
   */
  @NonNull
  public final AirportDetailsLocalTimeBinding airportLocalTime;

  /**
   * Only the reference is held here; a ViewPager shows pages only once the caller sets a
   * PagerAdapter on it.
   */
  @NonNull
  public final ViewPager airportflightboard;

  @NonNull
  public final ImageView appBarBackground;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView backArrowShadow;

  /**
   * Barrier and the Guideline fields below are ConstraintLayout helpers that position siblings and
   * draw nothing. They are still required, so bind fails if their ids are absent.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button detailsDirectionButton;

  @NonNull
  public final Button detailsInfoButton;

  @NonNull
  public final Button detailsWebsiteButton;

  /**
   * Typed as CheckBox rather than Button, so it carries a checked state that callers can read or
   * set.
   */
  @NonNull
  public final CheckBox favoriteButton;

  @NonNull
  public final ImageView favoriteButtonShadow;

  @NonNull
  public final AppBarLayout flightDetailsAppbarLayout;

  @NonNull
  public final CardView flightboardHeaderElevation;

  @NonNull
  public final ConstraintLayout flightboardHeaderRoot;

  @NonNull
  public final ConstraintLayout flightboardHeaderTrueroot;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline12hHeader;

  @NonNull
  public final Guideline guideline24hHeader;

  /**
   * bind requires the view at header_clip to be the app's ClippableConstraintView or a subclass;
   * any other class throws ClassCastException during lookup.
   */
  @NonNull
  public final ClippableConstraintView headerClip;

  /**
   * This field and the other plain View fields accept any widget at their id, so their lookups can
   * fail only by absence, never by type.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final View weatherSeparator;

  private AirportDetailsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout airportDetailsHeaderRootlayout,
      @NonNull ImageView airportDetailsOverlay, @NonNull AirportDetailsLocalTimeBinding airportLocalTime,
      @NonNull ViewPager airportflightboard, @NonNull ImageView appBarBackground,
      @NonNull ImageView backArrow, @NonNull ImageView backArrowShadow, @NonNull Barrier barrier4,
      @NonNull Button button2, @NonNull Button detailsDirectionButton,
      @NonNull Button detailsInfoButton, @NonNull Button detailsWebsiteButton,
      @NonNull CheckBox favoriteButton, @NonNull ImageView favoriteButtonShadow,
      @NonNull AppBarLayout flightDetailsAppbarLayout,
      @NonNull CardView flightboardHeaderElevation,
      @NonNull ConstraintLayout flightboardHeaderRoot,
      @NonNull ConstraintLayout flightboardHeaderTrueroot, @NonNull Guideline guideline12,
      @NonNull Guideline guideline12hHeader, @NonNull Guideline guideline24hHeader,
      @NonNull ClippableConstraintView headerClip, @NonNull View separator,
      @NonNull View separator2, @NonNull TextView textView27, @NonNull TextView textView29,
      @NonNull TextView textView3, @NonNull TextView textView35, @NonNull TextView textView36,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ConstraintLayout view2,
      @NonNull View weatherSeparator) {
    this.rootView = rootView;
    this.airportDetailsHeaderRootlayout = airportDetailsHeaderRootlayout;
    this.airportDetailsOverlay = airportDetailsOverlay;
    this.airportLocalTime = airportLocalTime;
    this.airportflightboard = airportflightboard;
    this.appBarBackground = appBarBackground;
    this.backArrow = backArrow;
    this.backArrowShadow = backArrowShadow;
    this.barrier4 = barrier4;
    this.button2 = button2;
    this.detailsDirectionButton = detailsDirectionButton;
    this.detailsInfoButton = detailsInfoButton;
    this.detailsWebsiteButton = detailsWebsiteButton;
    this.favoriteButton = favoriteButton;
    this.favoriteButtonShadow = favoriteButtonShadow;
    this.flightDetailsAppbarLayout = flightDetailsAppbarLayout;
    this.flightboardHeaderElevation = flightboardHeaderElevation;
    this.flightboardHeaderRoot = flightboardHeaderRoot;
    this.flightboardHeaderTrueroot = flightboardHeaderTrueroot;
    this.guideline12 = guideline12;
    this.guideline12hHeader = guideline12hHeader;
    this.guideline24hHeader = guideline24hHeader;
    this.headerClip = headerClip;
    this.separator = separator;
    this.separator2 = separator2;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView3 = textView3;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.view2 = view2;
    this.weatherSeparator = weatherSeparator;
  }

  /**
   * Returns the CoordinatorLayout that bind received. Every field above is a descendant of it, so
   * this is the view to attach or hand to the framework.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are not
   * resolved against any container and the view stays unattached.
   */
  @NonNull
  public static AirportDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards, so bind gets the
    // layout's own root. If the inflater attached it, inflate would return the parent instead, and
    // bind would search the wrong view and cast it.
    View root = inflater.inflate(R.layout.airport_details_fragment, parent, false);
    // Passing true with a null parent throws NullPointerException at addView; parent may be null
    // only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes through the same checks, so inflate throws the same NullPointerException
    // as bind when the layout lacks a required id.
    return bind(root);
  }

  /**
   * Binds a tree that was inflated elsewhere; it does not inflate anything. The argument must be
   * the layout's root, not a child of it.
   */
  @NonNull
  public static AirportDetailsFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a lookup fails and the block is left, id still
      // holds the id that was absent.
      id = R.id.airport_details_header_rootlayout;
      // findChildViewById searches rootView's children and their descendants, and its generic
      // result is cast to the local's type. If the id exists but sits on a different widget class,
      // this line throws ClassCastException rather than breaking out.
      ConstraintLayout airportDetailsHeaderRootlayout = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsHeaderRootlayout == null) {
        break missingId;
      }

      id = R.id.airport_details_overlay;
      ImageView airportDetailsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsOverlay == null) {
        break missingId;
      }

      id = R.id.airport_local_time;
      View airportLocalTime = ViewBindings.findChildViewById(rootView, id);
      if (airportLocalTime == null) {
        break missingId;
      }
      // The nested bind runs its own checks. If a view inside the include is absent, it throws its
      // own NullPointerException naming that inner id, which propagates from here without going
      // through missingId.
      AirportDetailsLocalTimeBinding binding_airportLocalTime = AirportDetailsLocalTimeBinding.bind(airportLocalTime);

      id = R.id.airportflightboard;
      ViewPager airportflightboard = ViewBindings.findChildViewById(rootView, id);
      if (airportflightboard == null) {
        break missingId;
      }

      id = R.id.appBarBackground;
      ImageView appBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (appBarBackground == null) {
        break missingId;
      }

      // Order decides the report: if both back_arrow and toolbar were absent, only back_arrow
      // would be named, because it is checked first.
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_arrow_shadow;
      ImageView backArrowShadow = ViewBindings.findChildViewById(rootView, id);
      if (backArrowShadow == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.details_direction_button;
      Button detailsDirectionButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsDirectionButton == null) {
        break missingId;
      }

      id = R.id.details_info_button;
      Button detailsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsInfoButton == null) {
        break missingId;
      }

      id = R.id.details_website_button;
      Button detailsWebsiteButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebsiteButton == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      CheckBox favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favorite_button_shadow;
      ImageView favoriteButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonShadow == null) {
        break missingId;
      }

      id = R.id.flight_details_appbarLayout;
      AppBarLayout flightDetailsAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsAppbarLayout == null) {
        break missingId;
      }

      id = R.id.flightboard_header_elevation;
      CardView flightboardHeaderElevation = ViewBindings.findChildViewById(rootView, id);
      if (flightboardHeaderElevation == null) {
        break missingId;
      }

      id = R.id.flightboard_header_root;
      ConstraintLayout flightboardHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (flightboardHeaderRoot == null) {
        break missingId;
      }

      id = R.id.flightboard_header_trueroot;
      ConstraintLayout flightboardHeaderTrueroot = ViewBindings.findChildViewById(rootView, id);
      if (flightboardHeaderTrueroot == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline_12h_header;
      Guideline guideline12hHeader = ViewBindings.findChildViewById(rootView, id);
      if (guideline12hHeader == null) {
        break missingId;
      }

      id = R.id.guideline_24h_header;
      Guideline guideline24hHeader = ViewBindings.findChildViewById(rootView, id);
      if (guideline24hHeader == null) {
        break missingId;
      }

      id = R.id.header_clip;
      ClippableConstraintView headerClip = ViewBindings.findChildViewById(rootView, id);
      if (headerClip == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.weather_separator;
      View weatherSeparator = ViewBindings.findChildViewById(rootView, id);
      if (weatherSeparator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast last, so a wrong root type
      // surfaces only after all children were found.
      return new AirportDetailsFragmentBinding((CoordinatorLayout) rootView,
          airportDetailsHeaderRootlayout, airportDetailsOverlay, binding_airportLocalTime,
          airportflightboard, appBarBackground, backArrow, backArrowShadow, barrier4, button2,
          detailsDirectionButton, detailsInfoButton, detailsWebsiteButton, favoriteButton,
          favoriteButtonShadow, flightDetailsAppbarLayout, flightboardHeaderElevation,
          flightboardHeaderRoot, flightboardHeaderTrueroot, guideline12, guideline12hHeader,
          guideline24hHeader, headerClip, separator, separator2, textView27, textView29, textView3,
          textView35, textView36, toolbar, toolbarTitle, view2, weatherSeparator);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.cysanor.theflighttracker:id/back_arrow", so the message names the exact absent
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported; lookups after the failing one never ran, so several absent
    // views come to light one per failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
