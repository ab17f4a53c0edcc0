/*
 * Gives typed access to the views of the list_item_flightresults_new card, whose root is a
 * CardView. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id in a fixed order, wraps the four included sub-layouts in their own
 * bindings, and hands everything to the private constructor. An instance exists only when every
 * lookup succeeded; otherwise bind throws and returns nothing. The fields are final and set once,
 * so a binding keeps pointing at the same views for as long as it lives.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class ListItemFlightresultsNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ListItemFlightActionsBinding actions;

  /**
   * Holds a nested binding rather than a View, so the row's inner views are reached through its
   * fields.
   */
  @NonNull
  public final ListItemFlightresultsFlightBinding flight1;

  @NonNull
  public final ListItemMyflightHeaderBinding header;

  @NonNull
  public final ListItemMyflightLayoverFooterBinding layoverFooter;

  @NonNull
  public final LinearLayout list;

  private ListItemFlightresultsNewBinding(@NonNull CardView rootView,
      @NonNull ListItemFlightActionsBinding actions,
      @NonNull ListItemFlightresultsFlightBinding flight1,
      @NonNull ListItemMyflightHeaderBinding header,
      @NonNull ListItemMyflightLayoverFooterBinding layoverFooter, @NonNull LinearLayout list) {
    this.rootView = rootView;
    this.actions = actions;
    this.flight1 = flight1;
    this.header = header;
    this.layoverFooter = layoverFooter;
    this.list = list;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFlightresultsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFlightresultsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and addView below does the attaching,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_flightresults_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFlightresultsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // Running the nested bind now applies that layout's own checks, so a gap inside the included
      // layout throws from there and not from this method.
      ListItemFlightActionsBinding binding_actions = ListItemFlightActionsBinding.bind(actions);

      id = R.id.flight1;
      View flight1 = ViewBindings.findChildViewById(rootView, id);
      if (flight1 == null) {
        break missingId;
      }
      ListItemFlightresultsFlightBinding binding_flight1 =
          ListItemFlightresultsFlightBinding.bind(flight1);

      id = R.id.header;
      // For example, a header without its flightstatus view makes the header bind throw with that
      // id, and layover_footer and list are never looked up.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ListItemMyflightHeaderBinding binding_header = ListItemMyflightHeaderBinding.bind(header);

      id = R.id.layover_footer;
      View layoverFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoverFooter == null) {
        break missingId;
      }
      ListItemMyflightLayoverFooterBinding binding_layoverFooter =
          ListItemMyflightLayoverFooterBinding.bind(layoverFooter);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass, so a root that is not a CardView
      // fails with ClassCastException, not with the missing-view message.
      return new ListItemFlightresultsNewBinding((CardView) rootView, binding_actions, binding_flight1,
          binding_header, binding_layoverFooter, list);
    }
    // With the first four ids found and list absent, id still holds the list id, so the message
    // names list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
