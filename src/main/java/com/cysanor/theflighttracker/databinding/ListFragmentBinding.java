/*
 * Wraps the list_fragment layout, whose root must be a CoordinatorLayout, and exposes its progress
 * bar and RecyclerView as final fields. inflate builds the tree and calls bind, which looks both
 * children up by id and throws a NullPointerException naming whichever id is missing first.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * View Binding 类，用于给布局中的视图提供直接的引用
 **/
public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar dataProgressBar;

  @NonNull
  public final RecyclerView listContainer;

  private ListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar dataProgressBar, @NonNull RecyclerView listContainer) {
    this.rootView = rootView;
    this.dataProgressBar = dataProgressBar;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The explicit addView then attaches it only on request.
    View root = inflater.inflate(R.layout.list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_progressBar;
      // The generic lookup result is cast on assignment. A view with this id that is not a
      // ProgressBar therefore raises ClassCastException instead of taking the missing-id path.
      ProgressBar dataProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dataProgressBar == null) {
        break missingId;
      }

      id = R.id.list_container;
      RecyclerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or supplied root is not a
      // CoordinatorLayout.
      return new ListFragmentBinding((CoordinatorLayout) rootView, dataProgressBar, listContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
