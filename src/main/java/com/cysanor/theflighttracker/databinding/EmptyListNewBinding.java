/*
 * Binds the empty_list_new layout, whose FrameLayout root holds an ImageView and two TextViews.
 * bind checks the children one at a time and returns a holder only when all are found; otherwise
 * it throws with the name of the first missing id. The root view is exposed twice, through getRoot
 * and through the public root field.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class EmptyListNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView errorImage;

  /**
   * Refers to the same FrameLayout object that getRoot returns, not to a separate child.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView21;

  private EmptyListNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView errorImage,
      @NonNull FrameLayout root, @NonNull TextView textView19, @NonNull TextView textView21) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.root = root;
    this.textView19 = textView19;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its null test, so the exception below names the view whose
    // lookup just failed.
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // Needs no lookup, since it is just rootView cast. The cast runs before textView19 is
      // checked, so a root that is not a FrameLayout throws ClassCastException here even if later
      // views are also missing.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      return new EmptyListNewBinding((FrameLayout) rootView, errorImage, root, textView19,
          textView21);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
