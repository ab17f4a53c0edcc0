/*
 * Binds nine views of the search_recent_fragment_route_input layout, which is inflated into a
 * caller-supplied parent rather than standing as a root of its own. inflate attaches the layout's
 * content to the parent and then runs bind on that parent, so getRoot returns the parent. bind
 * resolves each view by id in a fixed order. It returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. As in the other route binding, there
 * is no inflate overload without a parent.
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

public final class SearchRecentFragmentRouteInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrivalIcon;

  @NonNull
  public final ImageView departureIcon;

  @NonNull
  public final TextView recentSearchArrivalName;

  @NonNull
  public final ImageView recentSearchClearArrival;

  @NonNull
  public final ImageView recentSearchClearDeparture;

  @NonNull
  public final TextView recentSearchDepartureName;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View recentSearchDottedLine;

  @NonNull
  public final ImageView recentSearchSwap;

  /**
   * A ConstraintLayout Group is a View used to act on several referenced views together, and it is
   * bound like any other view.
   */
  @NonNull
  public final Group routetoolbargroup;

  private SearchRecentFragmentRouteInputBinding(@NonNull View rootView,
      @NonNull ImageView arrivalIcon, @NonNull ImageView departureIcon,
      @NonNull TextView recentSearchArrivalName, @NonNull ImageView recentSearchClearArrival,
      @NonNull ImageView recentSearchClearDeparture, @NonNull TextView recentSearchDepartureName,
      @NonNull View recentSearchDottedLine, @NonNull ImageView recentSearchSwap,
      @NonNull Group routetoolbargroup) {
    this.rootView = rootView;
    this.arrivalIcon = arrivalIcon;
    this.departureIcon = departureIcon;
    this.recentSearchArrivalName = recentSearchArrivalName;
    this.recentSearchClearArrival = recentSearchClearArrival;
    this.recentSearchClearDeparture = recentSearchClearDeparture;
    this.recentSearchDepartureName = recentSearchDepartureName;
    this.recentSearchDottedLine = recentSearchDottedLine;
    this.recentSearchSwap = recentSearchSwap;
    this.routetoolbargroup = routetoolbargroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentFragmentRouteInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", because the inflated content has
    // to be attached to something.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the content directly, so nothing
    // here is left detached.
    inflater.inflate(R.layout.search_recent_fragment_route_input, parent);
    // Lookups run over the whole parent, so they also reach views the parent already held, not
    // only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static SearchRecentFragmentRouteInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so if both arrivalIcon and routetoolbargroup are absent, the
      // exception names arrivalIcon.
      id = R.id.arrivalIcon;
      ImageView arrivalIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrivalIcon == null) {
        break missingId;
      }

      id = R.id.departureIcon;
      ImageView departureIcon = ViewBindings.findChildViewById(rootView, id);
      if (departureIcon == null) {
        break missingId;
      }

      id = R.id.recent_search_arrival_name;
      TextView recentSearchArrivalName = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchArrivalName == null) {
        break missingId;
      }

      id = R.id.recent_search_clear_arrival;
      ImageView recentSearchClearArrival = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchClearArrival == null) {
        break missingId;
      }

      id = R.id.recent_search_clear_departure;
      ImageView recentSearchClearDeparture = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchClearDeparture == null) {
        break missingId;
      }

      id = R.id.recent_search_departure_name;
      TextView recentSearchDepartureName = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchDepartureName == null) {
        break missingId;
      }

      id = R.id.recent_search_dotted_line;
      // Matches the View type of its field, so any view class with this id is accepted.
      View recentSearchDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchDottedLine == null) {
        break missingId;
      }

      id = R.id.recent_search_swap;
      ImageView recentSearchSwap = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchSwap == null) {
        break missingId;
      }

      id = R.id.routetoolbargroup;
      Group routetoolbargroup = ViewBindings.findChildViewById(rootView, id);
      if (routetoolbargroup == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null, so every field of the binding is
      // populated.
      return new SearchRecentFragmentRouteInputBinding(rootView, arrivalIcon, departureIcon,
          recentSearchArrivalName, recentSearchClearArrival, recentSearchClearDeparture,
          recentSearchDepartureName, recentSearchDottedLine, recentSearchSwap, routetoolbargroup);
    }
    // Converts the failed id into its full resource name for the message, for example a name
    // ending in id/recent_search_swap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
