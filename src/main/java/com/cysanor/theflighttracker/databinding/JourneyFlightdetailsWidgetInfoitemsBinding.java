/*
 * Binds the journey_flightdetails_widget_infoitems layout, a ConstraintLayout with a single
 * RecyclerView infolist, to a holder. It can be inflated on its own through inflate, or bound
 * through bind on an existing view, as JourneyFlightdetailsWidgetBinding does for its included
 * infoitems block.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsWidgetInfoitemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView infolist;

  private JourneyFlightdetailsWidgetInfoitemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView infolist) {
    this.rootView = rootView;
    this.infolist = infolist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsWidgetInfoitemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetInfoitemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.journey_flightdetails_widget_infoitems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetInfoitemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById skips rootView itself, so infolist must be a descendant of the root, not
      // the root.
      id = R.id.infolist;
      RecyclerView infolist = ViewBindings.findChildViewById(rootView, id);
      if (infolist == null) {
        break missingId;
      }

      // The cast means any view passed in, including the included block found by a parent binding,
      // must be a ConstraintLayout, or bind throws a ClassCastException.
      return new JourneyFlightdetailsWidgetInfoitemsBinding((ConstraintLayout) rootView, infolist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
