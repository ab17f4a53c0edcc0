/*
 * Binds the list_item_myflight_new layout, a CardView whose children are four included layouts,
 * each wrapped in its own binding class, plus a CheckBox, a FrameLayout and a LinearLayout. bind
 * checks the seven ids in a fixed order. It passes each included view to that layout's bind as
 * soon as the view is found, so a successful result holds nested bindings rather than raw views.
 * The layover header's bind needs its view to be a ConstraintLayout with four required children of
 * its own.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class ListItemMyflightNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ListItemFlightActionsBinding actions;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout editView;

  @NonNull
  public final ListItemMyflightFlightBinding flight;

  @NonNull
  public final ListItemMyflightHeaderBinding header;

  /**
   * Built by ListItemMyflightLayoverHeaderBinding.bind from the view with id layover_header, so
   * its getRoot and rootview both refer to that view.
   */
  @NonNull
  public final ListItemMyflightLayoverHeaderBinding layoverHeader;

  @NonNull
  public final LinearLayout list;

  private ListItemMyflightNewBinding(@NonNull CardView rootView,
      @NonNull ListItemFlightActionsBinding actions, @NonNull CheckBox checkbox,
      @NonNull FrameLayout editView, @NonNull ListItemMyflightFlightBinding flight,
      @NonNull ListItemMyflightHeaderBinding header,
      @NonNull ListItemMyflightLayoverHeaderBinding layoverHeader, @NonNull LinearLayout list) {
    this.rootView = rootView;
    this.actions = actions;
    this.checkbox = checkbox;
    this.editView = editView;
    this.flight = flight;
    this.header = header;
    this.layoverHeader = layoverHeader;
    this.list = list;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyflightNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyflightNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the CardView itself. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.list_item_myflight_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyflightNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the last id looked up, so the exception names the first missing child in
    // check order. If checkbox and list are both missing, the message cites checkbox.
    missingId: {
      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so any failure inside the nested bind is raised
      // before later ids such as checkbox are checked.
      ListItemFlightActionsBinding binding_actions = ListItemFlightActionsBinding.bind(actions);

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editView;
      FrameLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.flight;
      View flight = ViewBindings.findChildViewById(rootView, id);
      if (flight == null) {
        break missingId;
      }
      ListItemMyflightFlightBinding binding_flight = ListItemMyflightFlightBinding.bind(flight);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ListItemMyflightHeaderBinding binding_header = ListItemMyflightHeaderBinding.bind(header);

      id = R.id.layover_header;
      View layoverHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoverHeader == null) {
        break missingId;
      }
      ListItemMyflightLayoverHeaderBinding binding_layoverHeader = ListItemMyflightLayoverHeaderBinding.bind(layoverHeader);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ListItemMyflightNewBinding((CardView) rootView, binding_actions, checkbox,
          editView, binding_flight, binding_header, binding_layoverHeader, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
