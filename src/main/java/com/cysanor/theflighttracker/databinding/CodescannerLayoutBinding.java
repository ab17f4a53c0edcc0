/*
 * Holds typed references to the views of the code-scanner layout: a camera preview, an overlay, a
 * description text, and a progress bar inside its own frame. Callers can inflate the layout
 * through either inflate method, or pass an already inflated view to bind. Both paths end in bind,
 * which looks up each required child and then builds the holder or throws. The instance keeps no
 * other state, and getRoot hands back the top-level ConstraintLayout that contains every other
 * referenced view.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;
import com.cysanor.theflighttracker.features.boardingpass.OverlayView;

public final class CodescannerLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout; the root field below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codescannerDescription;

  @NonNull
  public final OverlayView overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarRoot;

  /**
   * Same object as rootView, exposed a second time as a field of its own.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PreviewView viewFinder;

  private CodescannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codescannerDescription, @NonNull OverlayView overlay,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressBarRoot,
      @NonNull ConstraintLayout root, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.codescannerDescription = codescannerDescription;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.progressBarRoot = progressBarRoot;
    this.root = root;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodescannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodescannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false stops it from
    // attaching, so the addView below is the only attach; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.codescanner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodescannerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and each stores its id first, so a failure reports the earliest
    // missing view: with both overlay and view_finder absent, the message names overlay.
    missingId: {
      id = R.id.codescanner_description;
      TextView codescannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (codescannerDescription == null) {
        break missingId;
      }

      id = R.id.overlay;
      OverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar_root;
      FrameLayout progressBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRoot == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose top-level view is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new CodescannerLayoutBinding((ConstraintLayout) rootView, codescannerDescription,
          overlay, progressBar, progressBarRoot, root, viewFinder);
    }
    // Reached only through a break; turns the numeric id left by the failing lookup into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
