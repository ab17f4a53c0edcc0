/*
 * Holds the views of one bottom-sheet row that carries a switch: an image, title and subtitle
 * texts, and a SwitchCompat named toggle. Both inflate overloads end in bind. That method finds
 * the four children under the ConstraintLayout root and builds the holder, or throws with the
 * resource name of the first view it could not find.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class CustomBottomSheetItemToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat toggle;

  private CustomBottomSheetItemToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomSheetItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomSheetItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the row layout params from that parent;
    // the addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_bottom_sheet_item_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomSheetItemToggleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checked in the order image, subtitle, title, toggle; with title and toggle both missing, the
    // message names title.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root is cast last, after every child lookup has passed, so a wrong root type surfaces
      // as ClassCastException only when all children exist.
      return new CustomBottomSheetItemToggleBinding((ConstraintLayout) rootView, image, subtitle,
          title, toggle);
    }
    // Runs only after a break, so id is the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
