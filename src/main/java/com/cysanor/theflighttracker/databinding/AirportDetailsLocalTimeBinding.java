/*
 * Binds the airport_details_local_time layout, which AirportDetailsFragmentBinding wraps through
 * its included airport_local_time view. bind checks each required child in order and throws a
 * NullPointerException naming the first absent id; otherwise the private constructor stores the
 * references for callers to read.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class AirportDetailsLocalTimeBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field, since bind passes the
   * root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * This field is not found by lookup; it is the root itself cast to ConstraintLayout, so
   * getRoot() and this field are the same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final ImageView weatherimage;

  @NonNull
  public final TextView weathertemp;

  private AirportDetailsLocalTimeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ProgressBar progressbar, @NonNull ConstraintLayout rootView,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull ImageView weatherimage,
      @NonNull TextView weathertemp) {
    this.rootView_ = rootView_;
    this.progressbar = progressbar;
    this.rootView = rootView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.weatherimage = weatherimage;
    this.weathertemp = weathertemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AirportDetailsLocalTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportDetailsLocalTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand only when asked; passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.airport_details_local_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportDetailsLocalTimeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // This cast runs after the progressbar check, so a root of another type throws
      // ClassCastException only once progressbar was found. The root is taken directly because
      // findChildViewById looks only below it.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.weatherimage;
      ImageView weatherimage = ViewBindings.findChildViewById(rootView, id);
      if (weatherimage == null) {
        break missingId;
      }

      id = R.id.weathertemp;
      TextView weathertemp = ViewBindings.findChildViewById(rootView, id);
      if (weathertemp == null) {
        break missingId;
      }

      // The root is passed twice, once cast here and once as rootView2, filling both the private
      // rootView_ and the public rootView.
      return new AirportDetailsLocalTimeBinding((ConstraintLayout) rootView, progressbar,
          rootView2, textView10, textView11, weatherimage, weathertemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
