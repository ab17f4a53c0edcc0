/*
 * Wraps the view tree of the airline_details_fragment layout, exposing each child that has an id
 * as a typed final field, so callers need no repeated lookups or casts. The two inflate methods
 * build the tree from the layout resource and pass its root to bind. bind resolves every required
 * id below that root in a fixed order and stops at the first one that is absent. Only a fully
 * resolved tree reaches the private constructor, so an instance either holds all 27 view fields or
 * is never created. A failed lookup surfaces as a NullPointerException that names the absent id.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cysanor.theflighttracker.R;
import com.cysanor.theflighttracker.shared.view.ClippableConstraintView;

public final class AirlineDetailsFragmentBinding implements ViewBinding {
  /**
   * Root of the tree. It is private and reached only through getRoot, which returns it typed as
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field below is final and set once by the constructor from a lookup that bind has
   * already checked for null, so while a binding is held its fields never need a null check.
   */
  @NonNull
  public final ConstraintLayout airlineDetailsHeaderRootlayout;

  @NonNull
  public final RecyclerView airlineRecyclerview;

  @NonNull
  public final ImageView appBarBackground;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ProgressBar dataProgressBar;

  @NonNull
  public final Button detailsInfoButton;

  @NonNull
  public final Button detailsTwitterButton;

  @NonNull
  public final Button detailsWebsiteButton;

  @NonNull
  public final LinearLayout emptyRecyclerview;

  @NonNull
  public final TextView emptyRecyclerviewText;

  @NonNull
  public final CheckBox favoriteButton;

  @NonNull
  public final AppBarLayout flightDetailsAppbarLayout;

  @NonNull
  public final CardView flightboardHeaderElevation;

  @NonNull
  public final ConstraintLayout flightboardHeaderRoot;

  @NonNull
  public final Guideline guideline12hHeader;

  @NonNull
  public final Guideline guideline24hHeader;

  @NonNull
  public final ClippableConstraintView headerClip;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final View separator;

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

  /**
   * Private, so an instance can only come from bind, either directly or through inflate. Arguments
   * arrive in field declaration order, and bind guarantees that none is null.
   */
  private AirlineDetailsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout airlineDetailsHeaderRootlayout,
      @NonNull RecyclerView airlineRecyclerview, @NonNull ImageView appBarBackground,
      @NonNull ImageView backArrow, @NonNull ProgressBar dataProgressBar,
      @NonNull Button detailsInfoButton, @NonNull Button detailsTwitterButton,
      @NonNull Button detailsWebsiteButton, @NonNull LinearLayout emptyRecyclerview,
      @NonNull TextView emptyRecyclerviewText, @NonNull CheckBox favoriteButton,
      @NonNull AppBarLayout flightDetailsAppbarLayout, @NonNull CardView flightboardHeaderElevation,
      @NonNull ConstraintLayout flightboardHeaderRoot, @NonNull Guideline guideline12hHeader,
      @NonNull Guideline guideline24hHeader, @NonNull ClippableConstraintView headerClip,
      @NonNull ProgressBar progressbar, @NonNull View separator, @NonNull TextView textView27,
      @NonNull TextView textView29, @NonNull TextView textView3, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull ConstraintLayout view2) {
    // Plain field assignments: no view is touched or changed, so building the binding has no
    // effect on the tree itself.
    this.rootView = rootView;
    this.airlineDetailsHeaderRootlayout = airlineDetailsHeaderRootlayout;
    this.airlineRecyclerview = airlineRecyclerview;
    this.appBarBackground = appBarBackground;
    this.backArrow = backArrow;
    this.dataProgressBar = dataProgressBar;
    this.detailsInfoButton = detailsInfoButton;
    this.detailsTwitterButton = detailsTwitterButton;
    this.detailsWebsiteButton = detailsWebsiteButton;
    this.emptyRecyclerview = emptyRecyclerview;
    this.emptyRecyclerviewText = emptyRecyclerviewText;
    this.favoriteButton = favoriteButton;
    this.flightDetailsAppbarLayout = flightDetailsAppbarLayout;
    this.flightboardHeaderElevation = flightboardHeaderElevation;
    this.flightboardHeaderRoot = flightboardHeaderRoot;
    this.guideline12hHeader = guideline12hHeader;
    this.guideline24hHeader = guideline24hHeader;
    this.headerClip = headerClip;
    this.progressbar = progressbar;
    this.separator = separator;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView3 = textView3;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.view2 = view2;
  }

  /**
   * Returns the view that bind was given, after its single cast at construction. Every call
   * returns that same object; the tree is never rebuilt.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container from which to build layout params, so the
   * root's layout_ attributes from the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static AirlineDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies layout params for the
    // root, and attaching is done separately below, so the value passed to bind is always the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.airline_details_fragment, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every id check lives in bind, so inflating and binding an existing tree share one failure
    // path.
    return bind(root);
  }

  /**
   * Accepts any tree already built from this layout, such as one inflated elsewhere. If every id
   * is found but rootView is not a CoordinatorLayout, the cast at construction throws a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static AirlineDetailsFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    // id always holds the id most recently tried, so after a break it is exactly the absent one.
    // Checks run top to bottom and stop at the first miss: if both back_arrow and toolbar are
    // absent, only back_arrow is reported.
    missingId: {
      id = R.id.airline_details_header_rootlayout;
      // The generic lookup's result is cast to the declared local type on assignment. A view of a
      // different class under this id therefore throws a ClassCastException here, not the
      // missing-view error; the same holds for every lookup below.
      ConstraintLayout airlineDetailsHeaderRootlayout = ViewBindings.findChildViewById(rootView, id);
      if (airlineDetailsHeaderRootlayout == null) {
        break missingId;
      }

      id = R.id.airlineRecyclerview;
      RecyclerView airlineRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (airlineRecyclerview == null) {
        break missingId;
      }

      id = R.id.appBarBackground;
      ImageView appBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (appBarBackground == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.data_progressBar;
      ProgressBar dataProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dataProgressBar == null) {
        break missingId;
      }

      id = R.id.details_info_button;
      Button detailsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsInfoButton == null) {
        break missingId;
      }

      id = R.id.details_twitter_button;
      Button detailsTwitterButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsTwitterButton == null) {
        break missingId;
      }

      id = R.id.details_website_button;
      Button detailsWebsiteButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebsiteButton == null) {
        break missingId;
      }

      id = R.id.empty_recyclerview;
      LinearLayout emptyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_recyclerview_text;
      TextView emptyRecyclerviewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecyclerviewText == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      CheckBox favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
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

      // Guidelines are views and are checked like the others, so removing either guideline from
      // the layout makes bind fail.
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

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // Typed only as View, so a widget of any class under this id passes the check.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      // Last lookup. Reaching the return below means all 27 ids were found.
      id = R.id.view2;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // rootView is cast only here; every lookup above used it as a plain View.
      return new AirlineDetailsFragmentBinding((CoordinatorLayout) rootView,
          airlineDetailsHeaderRootlayout, airlineRecyclerview, appBarBackground, backArrow,
          dataProgressBar, detailsInfoButton, detailsTwitterButton, detailsWebsiteButton,
          emptyRecyclerview, emptyRecyclerviewText, favoriteButton, flightDetailsAppbarLayout,
          flightboardHeaderElevation, flightboardHeaderRoot, guideline12hHeader, guideline24hHeader,
          headerClip, progressbar, separator, textView27, textView29, textView3, textView35,
          textView36, toolbar, toolbarTitle, view2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, so callers that handle binding failures must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
