/*
 * Gives typed access to the views of the search_recent_fragment layout, so callers reach them
 * without looking each one up by id. Each inflate overload inflates the layout, adds the root to a
 * parent only when asked, and passes the root to bind. bind looks up twenty required children by
 * id in a fixed order. It either builds the binding or throws, naming the first view it could not
 * find. Every field is final and set once by the private constructor, so a binding keeps the views
 * that were found when bind ran.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.cysanor.theflighttracker.R;

public final class SearchRecentFragmentBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is typed as CoordinatorLayout so callers
   * need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button5;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Typed as a plain View, so the view with this id can be of any View class, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View frameLayout;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ConstraintLayout recentSearchAirline;

  @NonNull
  public final ImageView recentSearchAirlineIcon;

  @NonNull
  public final TextView recentSearchAirlineText;

  @NonNull
  public final AppBarLayout recentSearchAppbarLayout;

  @NonNull
  public final ImageView recentSearchClearAirline;

  @NonNull
  public final TextView recentSearchDate;

  @NonNull
  public final ConstraintLayout recentSearchDeparture;

  @NonNull
  public final RecyclerView recentSearchRecyclerview;

  @NonNull
  public final MaterialButton recentSearchSearchbutton;

  @NonNull
  public final TextView route;

  @NonNull
  public final ImageView scanByPass;

  @NonNull
  public final FrameLayout scanByPassFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarRoot;

  @NonNull
  public final ConstraintLayout toolbarRootLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SearchRecentFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button5,
      @NonNull TextView date, @NonNull FrameLayout fragmentContainer, @NonNull View frameLayout,
      @NonNull ImageView imageView12, @NonNull ConstraintLayout recentSearchAirline,
      @NonNull ImageView recentSearchAirlineIcon, @NonNull TextView recentSearchAirlineText,
      @NonNull AppBarLayout recentSearchAppbarLayout, @NonNull ImageView recentSearchClearAirline,
      @NonNull TextView recentSearchDate, @NonNull ConstraintLayout recentSearchDeparture,
      @NonNull RecyclerView recentSearchRecyclerview,
      @NonNull MaterialButton recentSearchSearchbutton, @NonNull TextView route,
      @NonNull ImageView scanByPass, @NonNull FrameLayout scanByPassFrame,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarRoot,
      @NonNull ConstraintLayout toolbarRootLayout) {
    this.rootView = rootView;
    this.button5 = button5;
    this.date = date;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.imageView12 = imageView12;
    this.recentSearchAirline = recentSearchAirline;
    this.recentSearchAirlineIcon = recentSearchAirlineIcon;
    this.recentSearchAirlineText = recentSearchAirlineText;
    this.recentSearchAppbarLayout = recentSearchAppbarLayout;
    this.recentSearchClearAirline = recentSearchClearAirline;
    this.recentSearchDate = recentSearchDate;
    this.recentSearchDeparture = recentSearchDeparture;
    this.recentSearchRecyclerview = recentSearchRecyclerview;
    this.recentSearchSearchbutton = recentSearchSearchbutton;
    this.route = route;
    this.scanByPass = scanByPass;
    this.scanByPassFrame = scanByPassFrame;
    this.toolbar = toolbar;
    this.toolbarRoot = toolbarRoot;
    this.toolbarRootLayout = toolbarRootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes of the layout's root are not applied when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are built from it, but attachToRoot is
    // false, so the view is not yet part of the parent.
    View root = inflater.inflate(R.layout.search_recent_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the newly inflated root rather than the parent, so the lookups search only the new
    // subtree.
    return bind(root);
  }

  @NonNull
  public static SearchRecentFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button5;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id; the result is assigned to the declared type without a check, so a view of another
      // class fails here with ClassCastException.
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // Looked up as a plain View, matching its field, so any view class with this id is accepted.
      View frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported; if both date and route are absent,
      // the message names date because it is checked first.
      id = R.id.recent_search_airline;
      ConstraintLayout recentSearchAirline = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchAirline == null) {
        break missingId;
      }

      id = R.id.recent_search_airline_icon;
      ImageView recentSearchAirlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchAirlineIcon == null) {
        break missingId;
      }

      id = R.id.recent_search_airline_text;
      TextView recentSearchAirlineText = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchAirlineText == null) {
        break missingId;
      }

      id = R.id.recent_search_appbarLayout;
      AppBarLayout recentSearchAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchAppbarLayout == null) {
        break missingId;
      }

      id = R.id.recent_search_clear_airline;
      ImageView recentSearchClearAirline = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchClearAirline == null) {
        break missingId;
      }

      id = R.id.recent_search_date;
      TextView recentSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchDate == null) {
        break missingId;
      }

      id = R.id.recent_search_departure;
      ConstraintLayout recentSearchDeparture = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchDeparture == null) {
        break missingId;
      }

      id = R.id.recent_search_recyclerview;
      RecyclerView recentSearchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRecyclerview == null) {
        break missingId;
      }

      id = R.id.recent_search_searchbutton;
      MaterialButton recentSearchSearchbutton = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchSearchbutton == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.scan_by_pass;
      ImageView scanByPass = ViewBindings.findChildViewById(rootView, id);
      if (scanByPass == null) {
        break missingId;
      }

      id = R.id.scan_by_pass_frame;
      FrameLayout scanByPassFrame = ViewBindings.findChildViewById(rootView, id);
      if (scanByPassFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_root;
      CollapsingToolbarLayout toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }

      id = R.id.toolbarRootLayout;
      ConstraintLayout toolbarRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRootLayout == null) {
        break missingId;
      }

      // rootView is cast only after every child is found, so a root that is not a
      // CoordinatorLayout fails with ClassCastException even when all children exist.
      return new SearchRecentFragmentBinding((CoordinatorLayout) rootView, button5, date,
          fragmentContainer, frameLayout, imageView12, recentSearchAirline,
          recentSearchAirlineIcon, recentSearchAirlineText, recentSearchAppbarLayout,
          recentSearchClearAirline, recentSearchDate, recentSearchDeparture,
          recentSearchRecyclerview, recentSearchSearchbutton, route, scanByPass, scanByPassFrame,
          toolbar, toolbarRoot, toolbarRootLayout);
    }
    // Turns the numeric id into its resource name, e.g.
    // com.cysanor.theflighttracker:id/route, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind never hands back a binding with absent views,
    // and the @NonNull on its result holds on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
