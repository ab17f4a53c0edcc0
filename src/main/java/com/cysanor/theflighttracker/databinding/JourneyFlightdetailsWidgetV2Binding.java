/*
 * Wraps the card layout for a flight-details widget. It exposes its badges, status texts, image,
 * button, divider and the ConstraintLayout helpers (barriers, a guideline and a group) as typed
 * fields. Both inflate overloads end in bind, which looks up sixteen children by id in a fixed
 * order. It also stores the root itself a second time as root. The first missing id stops the
 * lookups and is reported in a NullPointerException through its resource name. When all are found,
 * the private constructor stores them, and callers change text, images and visibility through the
 * fields.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsWidgetV2Binding implements ViewBinding {
  /**
   * bind casts this from the passed view, so the layout root must be a CardView. Another type
   * fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView button;

  /**
   * Looked up by id as a child, so it is a separate view from the CardView root.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  /**
   * Typed as a plain View, so any view class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView gateBadge;

  /**
   * The Barrier fields are ConstraintLayout helpers that position constraints from the views they
   * reference. They are bound so their settings can be reached from code.
   */
  @NonNull
  public final Barrier gateBarrier;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline leftBadgeGuide;

  @NonNull
  public final TextView luggageBadge;

  @NonNull
  public final Barrier luggageBarrier;

  @NonNull
  public final TextView planeDepartsIn;

  @NonNull
  public final TextView planeDepartsInTime;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * callers can show or hide those views together.
   */
  @NonNull
  public final Group planeTimeGroup;

  /**
   * Same object as rootView: bind casts the passed view to CardView and stores it in both fields.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Barrier statusTextBarrier;

  @NonNull
  public final TextView statusTime;

  @NonNull
  public final TextView terminalBadge;

  private JourneyFlightdetailsWidgetV2Binding(@NonNull CardView rootView, @NonNull ImageView button,
      @NonNull ConstraintLayout constraintRoot, @NonNull View divider,
      @NonNull TextView gateBadge, @NonNull Barrier gateBarrier, @NonNull ImageView image,
      @NonNull Guideline leftBadgeGuide, @NonNull TextView luggageBadge,
      @NonNull Barrier luggageBarrier, @NonNull TextView planeDepartsIn,
      @NonNull TextView planeDepartsInTime, @NonNull Group planeTimeGroup, @NonNull CardView root,
      @NonNull TextView statusText, @NonNull Barrier statusTextBarrier,
      @NonNull TextView statusTime, @NonNull TextView terminalBadge) {
    this.rootView = rootView;
    this.button = button;
    this.constraintRoot = constraintRoot;
    this.divider = divider;
    this.gateBadge = gateBadge;
    this.gateBarrier = gateBarrier;
    this.image = image;
    this.leftBadgeGuide = leftBadgeGuide;
    this.luggageBadge = luggageBadge;
    this.luggageBarrier = luggageBarrier;
    this.planeDepartsIn = planeDepartsIn;
    this.planeDepartsInTime = planeDepartsInTime;
    this.planeTimeGroup = planeTimeGroup;
    this.root = root;
    this.statusText = statusText;
    this.statusTextBarrier = statusTextBarrier;
    this.statusTime = statusTime;
    this.terminalBadge = terminalBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsWidgetV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the addView below is the only attach, and a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.journey_flightdetails_widget_v2, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.constraintRoot;
      // The view under constraintRoot must be a ConstraintLayout. A wrong class makes this
      // assignment throw ClassCastException instead of breaking out.
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gateBadge;
      TextView gateBadge = ViewBindings.findChildViewById(rootView, id);
      if (gateBadge == null) {
        break missingId;
      }

      id = R.id.gateBarrier;
      Barrier gateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (gateBarrier == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftBadgeGuide;
      // Guideline is a ConstraintLayout helper that marks a position for constraints. It is
      // required like any other child here.
      Guideline leftBadgeGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftBadgeGuide == null) {
        break missingId;
      }

      id = R.id.luggageBadge;
      TextView luggageBadge = ViewBindings.findChildViewById(rootView, id);
      if (luggageBadge == null) {
        break missingId;
      }

      id = R.id.luggageBarrier;
      Barrier luggageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (luggageBarrier == null) {
        break missingId;
      }

      id = R.id.plane_departs_in;
      TextView planeDepartsIn = ViewBindings.findChildViewById(rootView, id);
      if (planeDepartsIn == null) {
        break missingId;
      }

      id = R.id.plane_departs_in_time;
      TextView planeDepartsInTime = ViewBindings.findChildViewById(rootView, id);
      if (planeDepartsInTime == null) {
        break missingId;
      }

      id = R.id.planeTimeGroup;
      Group planeTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (planeTimeGroup == null) {
        break missingId;
      }

      // No lookup is done for root, so this line cannot break out. A non-CardView root fails this
      // cast only after the first twelve lookups succeed.
      CardView root = (CardView) rootView;

      // Lookups resume after the root cast. If the root is not a CardView, these ids are never
      // reached.
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.statusTextBarrier;
      Barrier statusTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (statusTextBarrier == null) {
        break missingId;
      }

      id = R.id.status_time;
      TextView statusTime = ViewBindings.findChildViewById(rootView, id);
      if (statusTime == null) {
        break missingId;
      }

      id = R.id.terminalBadge;
      TextView terminalBadge = ViewBindings.findChildViewById(rootView, id);
      if (terminalBadge == null) {
        break missingId;
      }

      return new JourneyFlightdetailsWidgetV2Binding((CardView) rootView, button, constraintRoot,
          divider, gateBadge, gateBarrier, image, leftBadgeGuide, luggageBadge, luggageBarrier,
          planeDepartsIn, planeDepartsInTime, planeTimeGroup, root, statusText, statusTextBarrier,
          statusTime, terminalBadge);
    }
    // id holds the first failed lookup. For example, if every view up to planeTimeGroup is found
    // but status_text is absent, the message names status_text, and statusTextBarrier, status_time
    // and terminalBadge are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
