/*
 * Binds the airline_tweets layout, a FrameLayout root with a progressbar and a recyclerView below
 * it, to typed fields. inflate creates the tree, and bind looks up both ids, progressbar first. If
 * one is missing, bind throws a NullPointerException carrying that id's resource name. Otherwise
 * the private constructor stores the views.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class AirlineTweetsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  private AirlineTweetsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlineTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the FrameLayout itself reaches bind. Attaching, when
    // requested, is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.airline_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlineTweetsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // Looked up first, so when both views are absent the error names progressbar.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs last. A root of a different type fails here with a
      // ClassCastException even though both children were found.
      return new AirlineTweetsBinding((FrameLayout) rootView, progressbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
