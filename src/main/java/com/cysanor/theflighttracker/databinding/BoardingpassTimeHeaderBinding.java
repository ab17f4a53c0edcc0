/*
 * Binds boardingpass_time_header, a ConstraintLayout with four TextViews forming title/value pairs
 * for departure date and departure time, plus the root exposed as root. bind resolves the four
 * TextViews below the root in field order, casts the root, and constructs the binding only when
 * all four exist; otherwise it throws NullPointerException naming the first missing id.
 * BoardingPassBinding obtains this binding through bind on its boardingpass_time_header child,
 * while the inflate overloads create a standalone copy.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class BoardingpassTimeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boardingPassDeparturedateTitle;

  @NonNull
  public final TextView boardingPassDeparturedateValue;

  @NonNull
  public final TextView boardingPassDeparturetimeTitle;

  @NonNull
  public final TextView boardingPassDeparturetimeValue;

  @NonNull
  public final ConstraintLayout root;

  private BoardingpassTimeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boardingPassDeparturedateTitle,
      @NonNull TextView boardingPassDeparturedateValue,
      @NonNull TextView boardingPassDeparturetimeTitle,
      @NonNull TextView boardingPassDeparturetimeValue, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.boardingPassDeparturedateTitle = boardingPassDeparturedateTitle;
    this.boardingPassDeparturedateValue = boardingPassDeparturedateValue;
    this.boardingPassDeparturetimeTitle = boardingPassDeparturetimeTitle;
    this.boardingPassDeparturetimeValue = boardingPassDeparturetimeValue;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingpassTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingpassTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would make the inflater return parent, not the new root.
    // Attaching separately with addView keeps bind working on the layout's own top view.
    View root = inflater.inflate(R.layout.boardingpass_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingpassTimeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.boarding_pass_departuredate_title;
      // Title and value views are looked up separately. For example, a layout without
      // boarding_pass_departuredate_value passes the first check, fails at the second, and the
      // message names that id.
      TextView boardingPassDeparturedateTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassDeparturedateTitle == null) {
        break missingId;
      }

      id = R.id.boarding_pass_departuredate_value;
      TextView boardingPassDeparturedateValue = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassDeparturedateValue == null) {
        break missingId;
      }

      id = R.id.boarding_pass_departuretime_title;
      TextView boardingPassDeparturetimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassDeparturetimeTitle == null) {
        break missingId;
      }

      id = R.id.boarding_pass_departuretime_value;
      TextView boardingPassDeparturetimeValue = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassDeparturetimeValue == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new BoardingpassTimeHeaderBinding((ConstraintLayout) rootView,
          boardingPassDeparturedateTitle, boardingPassDeparturedateValue,
          boardingPassDeparturetimeTitle, boardingPassDeparturetimeValue, root);
    }
    // Any failure among the four checks ends here, so a partly constructed binding is never
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
