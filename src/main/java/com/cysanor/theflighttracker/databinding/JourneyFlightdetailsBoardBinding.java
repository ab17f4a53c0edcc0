/*
 * Binds the journey_flightdetails_board layout to typed fields: a LinearLayout root with a header,
 * a check-in row, a progress row, an extra-info block and plain layout views. inflate creates the
 * tree and passes it to bind, which resolves every id or throws. Each nested part is wrapped in
 * its own binding type. The extra-info block goes through
 * JourneyFlightdetailsExtraInfoBinding.bind, so its image and text must also exist for this bind
 * to succeed.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JourneyFlightdetailsInfoItemBinding airportCheckin;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout grouper;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final JourneyFlightdetailsHeaderBinding header;

  /**
   * Gives access to the extra-info block's image and text. Its own bind throws, naming the inner
   * id, if either of them is absent.
   */
  @NonNull
  public final JourneyFlightdetailsExtraInfoBinding info;

  @NonNull
  public final View line;

  @NonNull
  public final JourneyFlightdetailsInfoItemNoprogressBinding progress;

  private JourneyFlightdetailsBoardBinding(@NonNull LinearLayout rootView,
      @NonNull JourneyFlightdetailsInfoItemBinding airportCheckin, @NonNull LinearLayout content,
      @NonNull ConstraintLayout grouper, @NonNull Guideline guideline6,
      @NonNull JourneyFlightdetailsHeaderBinding header,
      @NonNull JourneyFlightdetailsExtraInfoBinding info, @NonNull View line,
      @NonNull JourneyFlightdetailsInfoItemNoprogressBinding progress) {
    this.rootView = rootView;
    this.airportCheckin = airportCheckin;
    this.content = content;
    this.grouper = grouper;
    this.guideline6 = guideline6;
    this.header = header;
    this.info = info;
    this.line = line;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches root itself; parent only supplies layout params. addView does
    // the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.journey_flightdetails_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsBoardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is airport_checkin, content, grouper, guideline6, header, info, line, progress.
    // The reported id is the first missing one in that order: with info and progress both absent,
    // the message names info.
    missingId: {
      id = R.id.airport_checkin;
      View airportCheckin = ViewBindings.findChildViewById(rootView, id);
      if (airportCheckin == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemBinding binding_airportCheckin = JourneyFlightdetailsInfoItemBinding.bind(airportCheckin);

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
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      JourneyFlightdetailsHeaderBinding binding_header = JourneyFlightdetailsHeaderBinding.bind(header);

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // If the info view exists but lacks its image or text child, the exception comes from the
      // nested bind and names that inner id, not info.
      JourneyFlightdetailsExtraInfoBinding binding_info = JourneyFlightdetailsExtraInfoBinding.bind(info);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemNoprogressBinding binding_progress = JourneyFlightdetailsInfoItemNoprogressBinding.bind(progress);

      // The root must be a LinearLayout. The cast runs only after all eight lookups have
      // succeeded.
      return new JourneyFlightdetailsBoardBinding((LinearLayout) rootView,
          binding_airportCheckin, content, grouper, guideline6, binding_header, binding_info, line,
          binding_progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
