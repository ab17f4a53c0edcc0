/*
 * Binds the search_results_fragment layout: a FrameLayout root holding a ComposeView and a
 * RecyclerView. inflate inflates the layout, adds it to a parent only when asked, and binds the
 * root. bind looks up the ComposeView first and then the RecyclerView, and throws, naming the
 * first one that is missing.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class SearchResultsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ComposeView is a regular View that hosts Jetpack Compose content, so it is found by id like
   * any other view.
   */
  @NonNull
  public final ComposeView composeHolder;

  @NonNull
  public final RecyclerView searchResultsRecyclerview;

  private SearchResultsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeHolder, @NonNull RecyclerView searchResultsRecyclerview) {
    this.rootView = rootView;
    this.composeHolder = composeHolder;
    this.searchResultsRecyclerview = searchResultsRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params here; adding the view
    // is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.search_results_fragment, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.composeHolder;
      ComposeView composeHolder = ViewBindings.findChildViewById(rootView, id);
      if (composeHolder == null) {
        break missingId;
      }

      id = R.id.search_results_recyclerview;
      RecyclerView searchResultsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerview == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not a FrameLayout
      // still fails with ClassCastException even when the children exist.
      return new SearchResultsFragmentBinding((FrameLayout) rootView, composeHolder,
          searchResultsRecyclerview);
    }
    // With composeHolder checked first, a layout missing both views reports composeHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
