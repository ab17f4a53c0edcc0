/*
 * Gives the flight details screen typed access to its note section. inflate creates the view tree
 * and passes its root to bind, which resolves four required children by id and stores them in
 * final fields. Code using the binding then never casts or looks up these views itself.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_note: the note text and its read-more link in a FrameLayout, and
 * the add/edit button, under a LinearLayout root.
 */
public final class FlightDetailsNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flightDetailsNote;

  @NonNull
  public final TextView flightDetailsNoteMore;

  @NonNull
  public final Button noteButton;

  /**
   * Looked up by id like any child; it is not the binding's root, which getRoot returns.
   */
  @NonNull
  public final FrameLayout noteRoot;

  private FlightDetailsNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flightDetailsNote,
      @NonNull TextView flightDetailsNoteMore,
      @NonNull Button noteButton,
      @NonNull FrameLayout noteRoot) {
    this.rootView = rootView;
    this.flightDetailsNote = flightDetailsNote;
    this.flightDetailsNoteMore = flightDetailsNoteMore;
    this.noteButton = noteButton;
    this.noteRoot = noteRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; that case with a
    // null parent throws.
    View root = inflater.inflate(R.layout.flight_details_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names
      // flight_details_note first.
      id = R.id.flight_details_note;
      TextView flightDetailsNote = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsNote == null) {
        break missingId;
      }

      id = R.id.flight_details_note_more;
      TextView flightDetailsNoteMore = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsNoteMore == null) {
        break missingId;
      }

      id = R.id.note_button;
      Button noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.note_root;
      FrameLayout noteRoot = ViewBindings.findChildViewById(rootView, id);
      if (noteRoot == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new FlightDetailsNoteBinding((LinearLayout) rootView,
          flightDetailsNote,
          flightDetailsNoteMore,
          noteButton,
          noteRoot);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
