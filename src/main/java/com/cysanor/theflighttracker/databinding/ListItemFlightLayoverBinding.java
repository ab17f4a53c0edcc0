/*
 * Binds list_item_flight_layover, a ConstraintLayout holding an image view and two text views, one
 * of which is layover_duration. inflate builds the view tree, and bind resolves imageView14,
 * layover_duration and textView2 in that order before constructing the binding. If any is absent,
 * bind throws a NullPointerException naming the first missing id.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * View Binding 类，用于给布局中的视图提供直接的引用
 **/
public final class ListItemFlightLayoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView layoverDuration;

  @NonNull
  public final TextView textView2;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * is non-null.
   */
  private ListItemFlightLayoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView14, @NonNull TextView layoverDuration, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.layoverDuration = layoverDuration;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFlightLayoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFlightLayoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is attached only through the explicit addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_flight_layover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFlightLayoverBinding bind(@NonNull View rootView) {
    int id;
    // The block exits through break at the first null lookup, skipping the remaining lookups and
    // the return. If imageView14 is missing, neither of the later ids is checked.
    missingId: {
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.layover_duration;
      TextView layoverDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoverDuration == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ListItemFlightLayoverBinding((ConstraintLayout) rootView, imageView14,
          layoverDuration, textView2);
    }
    // This line is reached only by a break, so id is the id of the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
