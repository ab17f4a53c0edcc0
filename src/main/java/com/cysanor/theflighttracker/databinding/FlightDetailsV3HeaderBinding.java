/*
 * Binds the section header layout, a FrameLayout root holding one TextView, so callers set a
 * section title through the header field. inflate builds the view and passes it to bind, which
 * either returns the binding or throws, naming the missing header id.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_v3_header: the title above a section of the details list.
 */
public final class FlightDetailsV3HeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView header;

  private FlightDetailsV3HeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV3HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params until a container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV3HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. If attachToParent is true, the root is added to parent, which
    // then must not be null.
    View root = inflater.inflate(R.layout.flight_details_v3_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV3HeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FlightDetailsV3HeaderBinding((FrameLayout) rootView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
