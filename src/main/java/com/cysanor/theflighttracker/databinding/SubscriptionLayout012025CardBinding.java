/*
 * Binds the subscription_layout_012025_card layout to fifteen typed child views plus its
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind looks up every child
 * by id in a fixed order and either returns a holder whose final fields all point into that tree,
 * or throws naming the first id it could not resolve. No child is optional, so any change to the
 * layout's ids or view types must be matched in bind and in the constructor's parameter order.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.cysanor.theflighttracker.R;

public final class SubscriptionLayout012025CardBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. Unlike the fifteen children, it is taken by casting the
   * root, never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * Bound like any other child, so its id must exist in the layout or bind fails.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final LinearLayout subCardVertical;

  @NonNull
  public final ImageView subClose;

  @NonNull
  public final Button subContinue;

  @NonNull
  public final MaterialButtonToggleGroup subSelection;

  @NonNull
  public final TextView subTextCardBlurb;

  @NonNull
  public final TextView subTextCardPrice;

  @NonNull
  public final TextView subTextCardTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final CheckBox subTrialCheckbox;

  @NonNull
  public final TextView subTrialText;

  @NonNull
  public final TextView subTrialTitle;

  /**
   * Typed as CardView, so callers get CardView methods here, not Button methods.
   */
  @NonNull
  public final CardView subTrialbutton;

  @NonNull
  public final TextView textLegalLinks;

  private SubscriptionLayout012025CardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull Guideline guidelineBottom,
      @NonNull LinearLayout subCardVertical, @NonNull ImageView subClose,
      @NonNull Button subContinue, @NonNull MaterialButtonToggleGroup subSelection,
      @NonNull TextView subTextCardBlurb, @NonNull TextView subTextCardPrice,
      @NonNull TextView subTextCardTitle, @NonNull TextView subTitle,
      @NonNull CheckBox subTrialCheckbox, @NonNull TextView subTrialText,
      @NonNull TextView subTrialTitle, @NonNull CardView subTrialbutton,
      @NonNull TextView textLegalLinks) {
    this.rootView = rootView;
    this.card = card;
    this.guidelineBottom = guidelineBottom;
    this.subCardVertical = subCardVertical;
    this.subClose = subClose;
    this.subContinue = subContinue;
    this.subSelection = subSelection;
    this.subTextCardBlurb = subTextCardBlurb;
    this.subTextCardPrice = subTextCardPrice;
    this.subTextCardTitle = subTextCardTitle;
    this.subTitle = subTitle;
    this.subTrialCheckbox = subTrialCheckbox;
    this.subTrialText = subTrialText;
    this.subTrialTitle = subTrialTitle;
    this.subTrialbutton = subTrialbutton;
    this.textLegalLinks = textLegalLinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionLayout012025CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionLayout012025CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout params. The root is added
    // to parent below only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_layout_012025_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionLayout012025CardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Fifteen lookups run in declaration order, and each writes id before searching, so a break
    // leaves id on the failing view. If card and guideline_bottom exist but sub_card_vertical does
    // not, the message names sub_card_vertical and none of the later ids are checked.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.sub_card_vertical;
      LinearLayout subCardVertical = ViewBindings.findChildViewById(rootView, id);
      if (subCardVertical == null) {
        break missingId;
      }

      id = R.id.sub_close;
      ImageView subClose = ViewBindings.findChildViewById(rootView, id);
      if (subClose == null) {
        break missingId;
      }

      id = R.id.sub_continue;
      Button subContinue = ViewBindings.findChildViewById(rootView, id);
      if (subContinue == null) {
        break missingId;
      }

      id = R.id.sub_selection;
      // The generic lookup result is assigned to a MaterialButtonToggleGroup, so a view of another
      // type under sub_selection throws a ClassCastException here instead of reaching the
      // missing-id path.
      MaterialButtonToggleGroup subSelection = ViewBindings.findChildViewById(rootView, id);
      if (subSelection == null) {
        break missingId;
      }

      id = R.id.sub_text_card_blurb;
      TextView subTextCardBlurb = ViewBindings.findChildViewById(rootView, id);
      if (subTextCardBlurb == null) {
        break missingId;
      }

      id = R.id.sub_text_card_price;
      TextView subTextCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (subTextCardPrice == null) {
        break missingId;
      }

      id = R.id.sub_text_card_title;
      TextView subTextCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTextCardTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.sub_trial_checkbox;
      CheckBox subTrialCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (subTrialCheckbox == null) {
        break missingId;
      }

      id = R.id.sub_trial_text;
      TextView subTrialText = ViewBindings.findChildViewById(rootView, id);
      if (subTrialText == null) {
        break missingId;
      }

      id = R.id.sub_trial_title;
      TextView subTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTrialTitle == null) {
        break missingId;
      }

      id = R.id.sub_trialbutton;
      CardView subTrialbutton = ViewBindings.findChildViewById(rootView, id);
      if (subTrialbutton == null) {
        break missingId;
      }

      id = R.id.text_legal_links;
      TextView textLegalLinks = ViewBindings.findChildViewById(rootView, id);
      if (textLegalLinks == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast on rootView throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new SubscriptionLayout012025CardBinding((ConstraintLayout) rootView, card,
          guidelineBottom, subCardVertical, subClose, subContinue, subSelection, subTextCardBlurb,
          subTextCardPrice, subTextCardTitle, subTitle, subTrialCheckbox, subTrialText, subTrialTitle,
          subTrialbutton, textLegalLinks);
    }
    // Resolves the failing id to its full resource name for the message. Every missing view raises
    // the same exception type; only the name differs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
