/*
 * Binds the journey_flightdetails_info_item layout to typed public fields: a ConstraintLayout root
 * holding two ImageViews, three TextViews, a MaterialButton and two layout helpers, a Barrier and
 * a Guideline. inflate builds the view tree and forwards its root to bind. bind resolves all eight
 * required children one after another and calls the private constructor only on full success. The
 * first id it cannot find stops the search and is reported by its resource name in a
 * NullPointerException.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circle;

  /**
   * A ConstraintLayout helper that positions other children rather than a drawn view; it is still
   * required, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier dataIssueBarrier;

  @NonNull
  public final ImageView dataIssueButton;

  /**
   * Also a positioning helper; like the Barrier it must be present in the layout for binding to
   * succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView infoBadge1;

  @NonNull
  public final TextView infoBadge2;

  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final TextView text;

  /**
   * Private, so every field is guaranteed non-null: only bind calls this, and only after all eight
   * lookups returned a view.
   */
  private JourneyFlightdetailsInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circle, @NonNull Barrier dataIssueBarrier,
      @NonNull ImageView dataIssueButton, @NonNull Guideline guideline,
      @NonNull TextView infoBadge1, @NonNull TextView infoBadge2,
      @NonNull MaterialButton infoButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.circle = circle;
    this.dataIssueBarrier = dataIssueBarrier;
    this.dataIssueButton = dataIssueButton;
    this.guideline = guideline;
    this.infoBadge1 = infoBadge1;
    this.infoBadge2 = infoBadge2;
    this.infoButton = infoButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself; when attachToParent
    // is true the view is then added to the parent explicitly.
    View root = inflater.inflate(R.layout.journey_flightdetails_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // The order decides which id is reported. If circle, the barrier and data_issue_button exist
    // but guideline does not, the break happens while id equals R.id.guideline, so the message
    // names guideline even if the badges are missing too.
    missingId: {
      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.data_issue_barrier;
      Barrier dataIssueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dataIssueBarrier == null) {
        break missingId;
      }

      id = R.id.data_issue_button;
      ImageView dataIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (dataIssueButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // These two ids are written in camel case, unlike the underscored ids around them, and must
      // match the layout's declarations exactly for the lookup to succeed.
      id = R.id.infoBadge1;
      TextView infoBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (infoBadge1 == null) {
        break missingId;
      }

      id = R.id.infoBadge2;
      TextView infoBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (infoBadge2 == null) {
        break missingId;
      }

      id = R.id.info_button;
      MaterialButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type would
      // throw ClassCastException here.
      return new JourneyFlightdetailsInfoItemBinding((ConstraintLayout) rootView, circle,
          dataIssueBarrier, dataIssueButton, guideline, infoBadge1, infoBadge2, infoButton, text);
    }
    // Reached only through a break; id holds the missing child's id, and getResourceName expands
    // it to the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
