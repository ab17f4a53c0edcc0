/*
 * Wraps the root of one local-times row; since the layout has no ids, bind does no lookups and
 * only checks and casts the root.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_localtimes_item: one local time row; no view in it has an id.
 */
public final class FlightDetailsLocaltimesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FlightDetailsLocaltimesItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsLocaltimesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsLocaltimesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and, when asked, added to parent afterwards; a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.flight_details_localtimes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsLocaltimesItemBinding bind(@NonNull View rootView) {
    // Passing null fails here with a NullPointerException whose message is rootView, before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws a ClassCastException unless the root is a ConstraintLayout.
    return new FlightDetailsLocaltimesItemBinding((ConstraintLayout) rootView);
  }
}
