/*
 * Holds typed references to the views of the delay-statistics layout: a button toggle group, text
 * views, a header, footer and progress container, and six child panels, each wrapped in a
 * FlightDetailsDelayStatisticsProgressbarBinding. A caller can use inflate, which inflates the
 * layout and passes its root to bind, or can call bind on a view that already exists. bind looks
 * up every id under the root and hands each panel to the panel binding's own bind. A view missing
 * at either level stops binding with a NullPointerException that names the id. Only bind calls the
 * private constructor, so every field of an instance is non-null and never reassigned.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsDelayStatisticsBinding implements ViewBinding {
  /**
   * getRoot returns this view, and the public field root holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The panel fields a15mlate, a30mlate, a45mlate, cancelled, early and ontime each expose the
   * label, percentage and progressbar of one row, as in a15mlate.progressbar.
   */
  @NonNull
  public final FlightDetailsDelayStatisticsProgressbarBinding a15mlate;

  @NonNull
  public final FlightDetailsDelayStatisticsProgressbarBinding a30mlate;

  @NonNull
  public final FlightDetailsDelayStatisticsProgressbarBinding a45mlate;

  @NonNull
  public final MaterialButtonToggleGroup buttongroup;

  @NonNull
  public final FlightDetailsDelayStatisticsProgressbarBinding cancelled;

  @NonNull
  public final TextView days;

  @NonNull
  public final View divider;

  @NonNull
  public final FlightDetailsDelayStatisticsProgressbarBinding early;

  @NonNull
  public final TextView flights;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FlightDetailsDelayStatisticsProgressbarBinding ontime;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final LinearLayout progress;

  /**
   * This is the same view as rootView, because bind casts the root once for each field.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  private FlightDetailsDelayStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull FlightDetailsDelayStatisticsProgressbarBinding a15mlate,
      @NonNull FlightDetailsDelayStatisticsProgressbarBinding a30mlate,
      @NonNull FlightDetailsDelayStatisticsProgressbarBinding a45mlate,
      @NonNull MaterialButtonToggleGroup buttongroup,
      @NonNull FlightDetailsDelayStatisticsProgressbarBinding cancelled, @NonNull TextView days,
      @NonNull View divider, @NonNull FlightDetailsDelayStatisticsProgressbarBinding early,
      @NonNull TextView flights, @NonNull LinearLayout footer, @NonNull FrameLayout header,
      @NonNull FlightDetailsDelayStatisticsProgressbarBinding ontime, @NonNull TextView percentage,
      @NonNull LinearLayout progress, @NonNull LinearLayout root, @NonNull TextView title) {
    // The arguments have already been checked by bind, so the constructor only stores them.
    this.rootView = rootView;
    this.a15mlate = a15mlate;
    this.a30mlate = a30mlate;
    this.a45mlate = a45mlate;
    this.buttongroup = buttongroup;
    this.cancelled = cancelled;
    this.days = days;
    this.divider = divider;
    this.early = early;
    this.flights = flights;
    this.footer = footer;
    this.header = header;
    this.ontime = ontime;
    this.percentage = percentage;
    this.progress = progress;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsDelayStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no layout params from a container,
    // and the caller has to add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsDelayStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater from attaching. Passed true, inflate returns the parent,
    // not the layout root, and bind would then search the wrong view. A non-null parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.flight_details_delay_statistics, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsDelayStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order, so when several views are missing, the error names the first one
    // in the sequence. For example, with both a30mlate and title missing, id still holds
    // R.id.a30mlate at the break.
    missingId: {
      id = R.id.a15mlate;
      View a15mlate = ViewBindings.findChildViewById(rootView, id);
      if (a15mlate == null) {
        break missingId;
      }
      // The nested bind runs at once. A panel that lacks its label, percentage or progressbar
      // throws from the panel binding with that inner id, before any later view here is checked.
      FlightDetailsDelayStatisticsProgressbarBinding binding_a15mlate = FlightDetailsDelayStatisticsProgressbarBinding.bind(a15mlate);

      id = R.id.a30mlate;
      View a30mlate = ViewBindings.findChildViewById(rootView, id);
      if (a30mlate == null) {
        break missingId;
      }
      FlightDetailsDelayStatisticsProgressbarBinding binding_a30mlate = FlightDetailsDelayStatisticsProgressbarBinding.bind(a30mlate);

      id = R.id.a45mlate;
      View a45mlate = ViewBindings.findChildViewById(rootView, id);
      if (a45mlate == null) {
        break missingId;
      }
      FlightDetailsDelayStatisticsProgressbarBinding binding_a45mlate = FlightDetailsDelayStatisticsProgressbarBinding.bind(a45mlate);

      id = R.id.buttongroup;
      // findChildViewById returns a generic type, so assigning it here adds an implicit cast. A
      // view of a different class under this id fails with ClassCastException, not with the
      // missing-view error.
      MaterialButtonToggleGroup buttongroup = ViewBindings.findChildViewById(rootView, id);
      if (buttongroup == null) {
        break missingId;
      }

      id = R.id.cancelled;
      View cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }
      FlightDetailsDelayStatisticsProgressbarBinding binding_cancelled = FlightDetailsDelayStatisticsProgressbarBinding.bind(cancelled);

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.early;
      View early = ViewBindings.findChildViewById(rootView, id);
      if (early == null) {
        break missingId;
      }
      FlightDetailsDelayStatisticsProgressbarBinding binding_early = FlightDetailsDelayStatisticsProgressbarBinding.bind(early);

      id = R.id.flights;
      TextView flights = ViewBindings.findChildViewById(rootView, id);
      if (flights == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ontime;
      View ontime = ViewBindings.findChildViewById(rootView, id);
      if (ontime == null) {
        break missingId;
      }
      FlightDetailsDelayStatisticsProgressbarBinding binding_ontime = FlightDetailsDelayStatisticsProgressbarBinding.bind(ontime);

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast without a lookup. If rootView is not a LinearLayout, ClassCastException
      // is thrown here, before title has been checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice with the same cast, once for the private rootView and once for
      // the public root.
      return new FlightDetailsDelayStatisticsBinding((LinearLayout) rootView, binding_a15mlate,
          binding_a30mlate, binding_a45mlate, buttongroup, binding_cancelled, days, divider,
          binding_early, flights, footer, header, binding_ontime, percentage, progress, root, title);
    }
    // getResourceName gives the full name of the form package:id/entry, so the message ends in,
    // for example, id/a30mlate, not in a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so nothing in the signatures warns callers that it can be
    // thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
