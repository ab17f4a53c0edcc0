/*
 * Wraps the trip_header_new layout, whose ConstraintLayout root must contain a Button, an
 * ImageView and a TextView with the IDs button4, imageView4 and textView5. The inflate overloads
 * inflate the layout and hand its root to bind. bind finds the three children in that order and
 * builds a binding with final fields, or throws naming the first ID it could not find.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class TripHeaderNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button4;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView5;

  /**
   * Private; bind is the only caller and passes only views that passed its null checks.
   */
  private TripHeaderNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button button4,
      @NonNull ImageView imageView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.button4 = button4;
    this.imageView4 = imageView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent for layout params but never attaches the root there; attaching is a
   * separate addView step controlled by attachToParent.
   */
  @NonNull
  public static TripHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripHeaderNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    // The block exits at the first null lookup. button4 is checked first, so a layout missing
    // every child reports button4.
    missingId: {
      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new TripHeaderNewBinding((ConstraintLayout) rootView, button4, imageView4, textView5);
    }
    // Building the message needs the view's resources, so that work happens only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
