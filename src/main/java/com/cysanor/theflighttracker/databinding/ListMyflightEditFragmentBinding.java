/*
 * Binds the list_myflight_edit_fragment layout, a ConstraintLayout root that holds one required
 * RecyclerView with id list. inflate builds the tree unattached and then binds it, and bind throws
 * with that id if the child is absent.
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

public final class ListMyflightEditFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Same ConstraintLayout as rootView, exposed publicly in addition to getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  private ListMyflightEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.list = list;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMyflightEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMyflightEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_myflight_edit_fragment, parent, false);
    // The inflater does not add the view to parent, so bind receives the layout root; the add is
    // done here instead. parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMyflightEditFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only one id is checked, so any exception from this block names list.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another view type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ListMyflightEditFragmentBinding((ConstraintLayout) rootView, list, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
