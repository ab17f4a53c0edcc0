/*
 * Holds typed references to the views of the widget_layout_3 layout so callers can reach each one
 * without repeated ID lookups. The inflate overloads inflate that layout and pass its root to
 * bind. bind resolves every required child by ID and builds the binding through the private
 * constructor. It stops at the first ID it cannot find and throws a NullPointerException naming
 * that resource. The root must be a RelativeLayout, and it is exposed both through getRoot and
 * through the widgetRootLayout field.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class WidgetLayout3Binding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it and it is the same object
   * as widgetRootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView airplaneIcon;

  @NonNull
  public final TextView arrivalAirport;

  @NonNull
  public final TextView arrivalAirportFullName;

  @NonNull
  public final TextView arrivalGateLabel;

  @NonNull
  public final TextView arrivalGateNumber;

  @NonNull
  public final TextView arrivalTerminalLabel;

  @NonNull
  public final TextView arrivalTerminalNumber;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView arrivalTimeStatus;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView departureAirport;

  @NonNull
  public final TextView departureAirportFullName;

  @NonNull
  public final TextView departureGateLabel;

  @NonNull
  public final TextView departureGateNumber;

  @NonNull
  public final TextView departureTerminalLabel;

  @NonNull
  public final TextView departureTerminalNumber;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView departureTimeStatus;

  @NonNull
  public final TextView flightStatus;

  @NonNull
  public final FrameLayout header;

  /**
   * Declared as ImageView, so any click handling goes through the View listener methods rather
   * than Button-specific ones.
   */
  @NonNull
  public final ImageView nextFlightButton;

  @NonNull
  public final ImageView prevFlightButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout warningContainer;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningLabel;

  /**
   * Never found by ID lookup; bind assigns it from rootView itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout widgetRootLayout;

  @NonNull
  public final Button widgetSubscribeButton;

  @NonNull
  public final FrameLayout widgetSubscribeButtonContainer;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned a view; each field is therefore non-null.
   */
  private WidgetLayout3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView airplaneIcon,
      @NonNull TextView arrivalAirport, @NonNull TextView arrivalAirportFullName,
      @NonNull TextView arrivalGateLabel, @NonNull TextView arrivalGateNumber,
      @NonNull TextView arrivalTerminalLabel, @NonNull TextView arrivalTerminalNumber,
      @NonNull TextView arrivalTime, @NonNull TextView arrivalTimeStatus, @NonNull TextView date,
      @NonNull TextView departureAirport, @NonNull TextView departureAirportFullName,
      @NonNull TextView departureGateLabel, @NonNull TextView departureGateNumber,
      @NonNull TextView departureTerminalLabel, @NonNull TextView departureTerminalNumber,
      @NonNull TextView departureTime, @NonNull TextView departureTimeStatus,
      @NonNull TextView flightStatus, @NonNull FrameLayout header,
      @NonNull ImageView nextFlightButton, @NonNull ImageView prevFlightButton,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout warningContainer,
      @NonNull ImageView warningIcon, @NonNull TextView warningLabel,
      @NonNull RelativeLayout widgetRootLayout, @NonNull Button widgetSubscribeButton,
      @NonNull FrameLayout widgetSubscribeButtonContainer) {
    this.rootView = rootView;
    this.airplaneIcon = airplaneIcon;
    this.arrivalAirport = arrivalAirport;
    this.arrivalAirportFullName = arrivalAirportFullName;
    this.arrivalGateLabel = arrivalGateLabel;
    this.arrivalGateNumber = arrivalGateNumber;
    this.arrivalTerminalLabel = arrivalTerminalLabel;
    this.arrivalTerminalNumber = arrivalTerminalNumber;
    this.arrivalTime = arrivalTime;
    this.arrivalTimeStatus = arrivalTimeStatus;
    this.date = date;
    this.departureAirport = departureAirport;
    this.departureAirportFullName = departureAirportFullName;
    this.departureGateLabel = departureGateLabel;
    this.departureGateNumber = departureGateNumber;
    this.departureTerminalLabel = departureTerminalLabel;
    this.departureTerminalNumber = departureTerminalNumber;
    this.departureTime = departureTime;
    this.departureTimeStatus = departureTimeStatus;
    this.flightStatus = flightStatus;
    this.header = header;
    this.nextFlightButton = nextFlightButton;
    this.prevFlightButton = prevFlightButton;
    this.progressBar = progressBar;
    this.warningContainer = warningContainer;
    this.warningIcon = warningIcon;
    this.warningLabel = warningLabel;
    this.widgetRootLayout = widgetRootLayout;
    this.widgetSubscribeButton = widgetSubscribeButton;
    this.widgetSubscribeButtonContainer = widgetSubscribeButtonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static WidgetLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call below is made
   * on it directly.
   */
  @NonNull
  public static WidgetLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching so that inflate returns the layout's own root rather than
    // the parent; a non-null parent still lets the root's layout parameters be built for that
    // container.
    View root = inflater.inflate(R.layout.widget_layout_3, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated layout, which is
      // what bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of widget_layout_3 (a RelativeLayout); any other view either fails a
   * lookup or throws ClassCastException at the cast further down.
   */
  @NonNull
  public static WidgetLayout3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control falls
    // through to the throw with id still holding the ID that was not found.
    missingId: {
      id = R.id.airplaneIcon;
      // The lookup searches beneath rootView, and the result is typed by the assignment; a view of
      // the wrong class under that ID would fail with ClassCastException here, not with the
      // missing-view error.
      ImageView airplaneIcon = ViewBindings.findChildViewById(rootView, id);
      if (airplaneIcon == null) {
        break missingId;
      }

      id = R.id.arrivalAirport;
      TextView arrivalAirport = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirport == null) {
        break missingId;
      }

      id = R.id.arrivalAirportFullName;
      TextView arrivalAirportFullName = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirportFullName == null) {
        break missingId;
      }

      id = R.id.arrivalGateLabel;
      TextView arrivalGateLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalGateLabel == null) {
        break missingId;
      }

      id = R.id.arrivalGateNumber;
      TextView arrivalGateNumber = ViewBindings.findChildViewById(rootView, id);
      if (arrivalGateNumber == null) {
        break missingId;
      }

      id = R.id.arrivalTerminalLabel;
      TextView arrivalTerminalLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTerminalLabel == null) {
        break missingId;
      }

      id = R.id.arrivalTerminalNumber;
      TextView arrivalTerminalNumber = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTerminalNumber == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.arrivalTimeStatus;
      TextView arrivalTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeStatus == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.departureAirport;
      TextView departureAirport = ViewBindings.findChildViewById(rootView, id);
      if (departureAirport == null) {
        break missingId;
      }

      id = R.id.departureAirportFullName;
      TextView departureAirportFullName = ViewBindings.findChildViewById(rootView, id);
      if (departureAirportFullName == null) {
        break missingId;
      }

      id = R.id.departureGateLabel;
      TextView departureGateLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureGateLabel == null) {
        break missingId;
      }

      id = R.id.departureGateNumber;
      TextView departureGateNumber = ViewBindings.findChildViewById(rootView, id);
      if (departureGateNumber == null) {
        break missingId;
      }

      id = R.id.departureTerminalLabel;
      TextView departureTerminalLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureTerminalLabel == null) {
        break missingId;
      }

      id = R.id.departureTerminalNumber;
      TextView departureTerminalNumber = ViewBindings.findChildViewById(rootView, id);
      if (departureTerminalNumber == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.departureTimeStatus;
      TextView departureTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeStatus == null) {
        break missingId;
      }

      id = R.id.flightStatus;
      TextView flightStatus = ViewBindings.findChildViewById(rootView, id);
      if (flightStatus == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nextFlightButton;
      ImageView nextFlightButton = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightButton == null) {
        break missingId;
      }

      id = R.id.prevFlightButton;
      ImageView prevFlightButton = ViewBindings.findChildViewById(rootView, id);
      if (prevFlightButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.warningContainer;
      LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warningLabel;
      TextView warningLabel = ViewBindings.findChildViewById(rootView, id);
      if (warningLabel == null) {
        break missingId;
      }

      // Taken from rootView rather than searched for; this cast throws ClassCastException before
      // the remaining lookups if the root is not a RelativeLayout.
      RelativeLayout widgetRootLayout = (RelativeLayout) rootView;

      id = R.id.widgetSubscribeButton;
      Button widgetSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetSubscribeButton == null) {
        break missingId;
      }

      id = R.id.widgetSubscribeButtonContainer;
      FrameLayout widgetSubscribeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetSubscribeButtonContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as the root and
      // once as widgetRootLayout.
      return new WidgetLayout3Binding((RelativeLayout) rootView, airplaneIcon, arrivalAirport,
          arrivalAirportFullName, arrivalGateLabel, arrivalGateNumber, arrivalTerminalLabel,
          arrivalTerminalNumber, arrivalTime, arrivalTimeStatus, date, departureAirport,
          departureAirportFullName, departureGateLabel, departureGateNumber, departureTerminalLabel,
          departureTerminalNumber, departureTime, departureTimeStatus, flightStatus, header,
          nextFlightButton, prevFlightButton, progressBar, warningContainer, warningIcon,
          warningLabel, widgetRootLayout, widgetSubscribeButton, widgetSubscribeButtonContainer);
    }
    // Reached only through a break; for example, if departureTime is absent, the lookups after it
    // never run, and the message carries that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
