/*
 * Binds the flight board list layout, a progress bar, an empty-state container with its text, and
 * a RecyclerView, to public final fields. inflate creates the view tree and passes its root to
 * bind; bind finds the four ids in order and throws on the first one missing, so a returned
 * binding holds all four views.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightboardListBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar dataProgressBar;

  /**
   * Like the other fields, required: bind throws if the layout lacks empty_recyclerview, even
   * though it sits beside the RecyclerView rather than inside it.
   */
  @NonNull
  public final LinearLayout emptyRecyclerview;

  @NonNull
  public final TextView emptyRecyclerviewText;

  @NonNull
  public final RecyclerView flightboardRecyclerview;

  /**
   * Private, so instances come only from bind.
   */
  private FlightboardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar dataProgressBar, @NonNull LinearLayout emptyRecyclerview,
      @NonNull TextView emptyRecyclerviewText, @NonNull RecyclerView flightboardRecyclerview) {
    this.rootView = rootView;
    this.dataProgressBar = dataProgressBar;
    this.emptyRecyclerview = emptyRecyclerview;
    this.emptyRecyclerviewText = emptyRecyclerviewText;
    this.flightboardRecyclerview = flightboardRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and has no container layout parameters.
   */
  @NonNull
  public static FlightboardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static FlightboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flightboard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightboardListBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Example: if data_progressBar is present but empty_recyclerview is not, the search stops at
    // the second lookup and id names empty_recyclerview.
    missingId: {
      id = R.id.data_progressBar;
      ProgressBar dataProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dataProgressBar == null) {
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

      id = R.id.flightboard_recyclerview;
      RecyclerView flightboardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (flightboardRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FlightboardListBinding((ConstraintLayout) rootView, dataProgressBar,
          emptyRecyclerview, emptyRecyclerviewText, flightboardRecyclerview);
    }
    // id is the value set before the failed lookup; getResourceName gives its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
