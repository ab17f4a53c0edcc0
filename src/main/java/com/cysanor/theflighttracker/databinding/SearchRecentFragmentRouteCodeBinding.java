/*
 * Binds four views from the search_recent_fragment_route_code layout, whose content is inflated
 * straight into a parent that the caller supplies. inflate attaches the layout's content to that
 * parent and then binds the parent itself, so getRoot returns the parent and not a root of the
 * layout's own. bind looks up each view by id in a fixed order and throws, naming the first one
 * that is missing.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class SearchRecentFragmentRouteCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group codetoolbargroup;

  @NonNull
  public final ImageView flightcodeIcon;

  @NonNull
  public final ImageView recentSearchClearFlightcode;

  @NonNull
  public final TextView recentSearchFlightcodeText;

  private SearchRecentFragmentRouteCodeBinding(@NonNull View rootView,
      @NonNull Group codetoolbargroup, @NonNull ImageView flightcodeIcon,
      @NonNull ImageView recentSearchClearFlightcode, @NonNull TextView recentSearchFlightcodeText) {
    this.rootView = rootView;
    this.codetoolbargroup = codetoolbargroup;
    this.flightcodeIcon = flightcodeIcon;
    this.recentSearchClearFlightcode = recentSearchClearFlightcode;
    this.recentSearchFlightcodeText = recentSearchFlightcodeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentFragmentRouteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before anything is inflated, despite the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument overload attaches the inflated content to parent.
    inflater.inflate(R.layout.search_recent_fragment_route_code, parent);
    // bind receives parent, so the lookups search all of parent's descendants, including children
    // it held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static SearchRecentFragmentRouteCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.codetoolbargroup;
      // Group is a ConstraintLayout helper that is itself a View, so it is found by id like the
      // other views.
      Group codetoolbargroup = ViewBindings.findChildViewById(rootView, id);
      if (codetoolbargroup == null) {
        break missingId;
      }

      id = R.id.flightcode_icon;
      ImageView flightcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (flightcodeIcon == null) {
        break missingId;
      }

      id = R.id.recent_search_clear_flightcode;
      ImageView recentSearchClearFlightcode = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchClearFlightcode == null) {
        break missingId;
      }

      id = R.id.recent_search_flightcode_text;
      TextView recentSearchFlightcodeText = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchFlightcodeText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View can serve as the root.
      return new SearchRecentFragmentRouteCodeBinding(rootView, codetoolbargroup, flightcodeIcon,
          recentSearchClearFlightcode, recentSearchFlightcodeText);
    }
    // Converts the failed numeric id into its resource name so that the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
