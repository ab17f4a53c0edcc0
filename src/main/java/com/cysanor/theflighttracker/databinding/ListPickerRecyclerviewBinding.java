/*
 * Binds the list_picker_recyclerview layout, whose root is itself a RecyclerView. bind does no id
 * lookups: it checks the root for null and exposes it both through getRoot and as
 * listPickerFavorites.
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

public final class ListPickerRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same RecyclerView as rootView; no separate child exists for it.
   */
  @NonNull
  public final RecyclerView listPickerFavorites;

  private ListPickerRecyclerviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listPickerFavorites) {
    this.rootView = rootView;
    this.listPickerFavorites = listPickerFavorites;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPickerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPickerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_picker_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPickerRecyclerviewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and produce a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView listPickerFavorites = (RecyclerView) rootView;
    return new ListPickerRecyclerviewBinding((RecyclerView) rootView, listPickerFavorites);
  }
}
