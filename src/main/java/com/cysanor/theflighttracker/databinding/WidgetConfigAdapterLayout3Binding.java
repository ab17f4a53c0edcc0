/*
 * Holds typed references to the views of the widget_config_adapter_layout_3 layout, so callers can
 * reach them without repeated ID lookups. Either inflate method builds the view tree and hands it
 * to bind. bind looks up twenty-three child views by ID in a fixed order and stops at the first
 * one not found. When every lookup succeeds, the private constructor stores the references in
 * final fields, and getRoot returns the top RelativeLayout. The same root object is exposed twice:
 * as the private rootView that getRoot returns, and as the public widgetRootLayout field.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class WidgetConfigAdapterLayout3Binding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it, and bind passes the same object again as
   * widgetRootLayout.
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

  @NonNull
  public final ImageView nextFlightButton;

  @NonNull
  public final ImageView prevFlightButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by ID: bind casts the root view and passes it here, so this is always the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout widgetRootLayout;

  /**
   * Private, so instances come only from bind, which checks every looked-up view for null before
   * calling this.
   */
  private WidgetConfigAdapterLayout3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView airplaneIcon, @NonNull TextView arrivalAirport,
      @NonNull TextView arrivalAirportFullName, @NonNull TextView arrivalGateLabel,
      @NonNull TextView arrivalGateNumber, @NonNull TextView arrivalTerminalLabel,
      @NonNull TextView arrivalTerminalNumber, @NonNull TextView arrivalTime,
      @NonNull TextView arrivalTimeStatus, @NonNull TextView date,
      @NonNull TextView departureAirport, @NonNull TextView departureAirportFullName,
      @NonNull TextView departureGateLabel, @NonNull TextView departureGateNumber,
      @NonNull TextView departureTerminalLabel, @NonNull TextView departureTerminalNumber,
      @NonNull TextView departureTime, @NonNull TextView departureTimeStatus,
      @NonNull TextView flightStatus, @NonNull FrameLayout header, @NonNull ImageView nextFlightButton,
      @NonNull ImageView prevFlightButton, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout widgetRootLayout) {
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
    this.widgetRootLayout = widgetRootLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element are not turned
   * into layout params and the view is left unattached.
   */
  @NonNull
  public static WidgetConfigAdapterLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigAdapterLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so parent only
    // supplies layout params and the call returns the layout's own root rather than the parent;
    // bind depends on receiving that root.
    View root = inflater.inflate(R.layout.widget_config_adapter_layout_3, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in field order; the labeled block lets any failed
   * lookup jump straight to the error path below with id still holding the ID that failed.
   */
  @NonNull
  public static WidgetConfigAdapterLayout3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, at any break, it names the view currently
      // being sought.
      id = R.id.airplaneIcon;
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

      // The root itself becomes widgetRootLayout rather than being searched for; this cast throws
      // ClassCastException if rootView is not a RelativeLayout, and that is checked only after all
      // twenty-three lookups pass.
      RelativeLayout widgetRootLayout = (RelativeLayout) rootView;

      return new WidgetConfigAdapterLayout3Binding((RelativeLayout) rootView, airplaneIcon,
          arrivalAirport, arrivalAirportFullName, arrivalGateLabel, arrivalGateNumber,
          arrivalTerminalLabel, arrivalTerminalNumber, arrivalTime, arrivalTimeStatus, date,
          departureAirport, departureAirportFullName, departureGateLabel, departureGateNumber,
          departureTerminalLabel, departureTerminalNumber, departureTime, departureTimeStatus,
          flightStatus, header, nextFlightButton, prevFlightButton, progressBar, widgetRootLayout);
    }
    // Reached only through a break. Example: if airplaneIcon through arrivalTimeStatus are found
    // but date is not, id holds R.id.date and the message names that resource, so only the first
    // missing view is reported even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
