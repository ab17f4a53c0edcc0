package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout grouper;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final JourneyFlightdetailsHeaderBinding header;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView todolist;

  private JourneyFlightdetailsTodoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ConstraintLayout grouper,
      @NonNull Guideline guideline6, @NonNull JourneyFlightdetailsHeaderBinding header,
      @NonNull View line, @NonNull RecyclerView todolist) {
    this.rootView = rootView;
    this.content = content;
    this.grouper = grouper;
    this.guideline6 = guideline6;
    this.header = header;
    this.line = line;
    this.todolist = todolist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because an attaching inflate returns the parent, not the inflated
    // LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.journey_flightdetails_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsTodoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.grouper;
      ConstraintLayout grouper = ViewBindings.findChildViewById(rootView, id);
      if (grouper == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is found as a plain View because it is passed whole to the nested binding
      // rather than read directly.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      JourneyFlightdetailsHeaderBinding headerBinding = JourneyFlightdetailsHeaderBinding.bind(header);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.todolist;
      RecyclerView todolist = ViewBindings.findChildViewById(rootView, id);
      if (todolist == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; a different root element
      // fails with a ClassCastException.
      return new JourneyFlightdetailsTodoBinding((LinearLayout) rootView, content, grouper,
          guideline6, headerBinding, line, todolist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
