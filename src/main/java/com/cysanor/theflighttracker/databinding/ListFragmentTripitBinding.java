/*
 * Binds the list_fragment_tripit layout, a ConstraintLayout holding a toolbar, a progress bar, a
 * RecyclerView, an import button and a LinearLayout with text and image views. inflate produces
 * the view tree, and bind checks the seven ids in a fixed order. On failure the exception names
 * only the first absent view, even when several are missing. All seven fields are final and
 * non-null once construction succeeds.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * View Binding 类，用于给布局中的视图提供直接的引用
 **/
public final class ListFragmentTripitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar dataProgressBar;

  @NonNull
  public final LinearLayout emptyRecyclerview;

  @NonNull
  public final TextView emptyRecyclerviewText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView listContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button tripitImportButton;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view.
   */
  private ListFragmentTripitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar dataProgressBar, @NonNull LinearLayout emptyRecyclerview,
      @NonNull TextView emptyRecyclerviewText, @NonNull ImageView imageView,
      @NonNull RecyclerView listContainer, @NonNull Toolbar toolbar,
      @NonNull Button tripitImportButton) {
    this.rootView = rootView;
    this.dataProgressBar = dataProgressBar;
    this.emptyRecyclerview = emptyRecyclerview;
    this.emptyRecyclerviewText = emptyRecyclerviewText;
    this.imageView = imageView;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
    this.tripitImportButton = tripitImportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentTripitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentTripitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so parent only sets layout params. The view is added
    // afterwards if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_fragment_tripit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentTripitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failures. Any break jumps past the return to the
    // code that turns the last assigned id into its resource name.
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

      // Lookup order matters only for the error message. If both imageView and toolbar are
      // missing, the exception names imageView because its check runs first.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.list_container;
      RecyclerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tripit_import_button;
      Button tripitImportButton = ViewBindings.findChildViewById(rootView, id);
      if (tripitImportButton == null) {
        break missingId;
      }

      // Casting rootView assumes the root is a ConstraintLayout. If bind is called on another root
      // type, it throws ClassCastException here, after all lookups have succeeded.
      return new ListFragmentTripitBinding((ConstraintLayout) rootView, dataProgressBar,
          emptyRecyclerview, emptyRecyclerviewText, imageView, listContainer, toolbar,
          tripitImportButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
