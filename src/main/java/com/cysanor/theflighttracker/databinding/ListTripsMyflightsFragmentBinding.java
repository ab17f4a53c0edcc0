/*
 * Binds the list_trips_myflights_fragment layout, whose root view is a RecyclerView. That root is
 * the only view the class exposes, under both getRoot and listContainer. inflate builds the tree
 * unattached and binds its root, and bind needs no id lookups.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysanor.theflighttracker.R;

public final class ListTripsMyflightsFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView as rootView.
   */
  @NonNull
  public final RecyclerView listContainer;

  private ListTripsMyflightsFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTripsMyflightsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTripsMyflightsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the RecyclerView root even when attachToParent asks
    // for it to be added to parent.
    View root = inflater.inflate(R.layout.list_trips_myflights_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTripsMyflightsFragmentBinding bind(@NonNull View rootView) {
    // A null root is rejected here, since casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView listContainer = (RecyclerView) rootView;
    return new ListTripsMyflightsFragmentBinding((RecyclerView) rootView, listContainer);
  }
}
