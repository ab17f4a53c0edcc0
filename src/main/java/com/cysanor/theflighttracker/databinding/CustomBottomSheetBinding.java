/*
 * Wraps the bottom-sheet layout, whose top-level ConstraintLayout is also exposed as bottomSheet.
 * It gives direct fields for the drag handle, the title and a LinearLayoutCompat list container.
 * Both inflate overloads lead into bind, which resolves the children and either returns a filled
 * holder or throws, naming the first absent view.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.cysanor.theflighttracker.R;

public final class CustomBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bottomSheet points at this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final LinearLayoutCompat list;

  @NonNull
  public final TextView title;

  private CustomBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull LinearLayoutCompat list, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.dragHandle = dragHandle;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens separately below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run drag_handle, then list, then title; the first null result decides which id the
    // exception names.
    missingId: {
      // The root view doubles as the bottomSheet field, so it is cast rather than looked up; a
      // root that is not a ConstraintLayout throws ClassCastException before any child check.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayoutCompat list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomBottomSheetBinding((ConstraintLayout) rootView, bottomSheet, dragHandle,
          list, title);
    }
    // Converts the id left by the failing check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
