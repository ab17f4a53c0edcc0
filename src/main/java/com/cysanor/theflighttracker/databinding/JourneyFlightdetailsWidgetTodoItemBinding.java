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

public final class JourneyFlightdetailsWidgetTodoItemBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind. It must be a ConstraintLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView todoText;

  private JourneyFlightdetailsWidgetTodoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkbox, @NonNull TextView todoText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.todoText = todoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsWidgetTodoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a root with no parent layout params, not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetTodoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching, which leaves attaching to the single addView
    // call below.
    View root = inflater.inflate(R.layout.journey_flightdetails_widget_todo_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetTodoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Looked up only after checkbox is found. If checkbox is missing, this id is never checked.
      id = R.id.todoText;
      TextView todoText = ViewBindings.findChildViewById(rootView, id);
      if (todoText == null) {
        break missingId;
      }

      return new JourneyFlightdetailsWidgetTodoItemBinding((ConstraintLayout) rootView, checkbox,
          todoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
