/*
 * Binds the subscription_month_item_popover layout, a LinearLayout holding two frames and three
 * text views, to typed fields. inflate builds the tree and calls bind. bind looks up the five
 * children by id in order, reuses the root as subscribeMonthsLayout, and throws with the first
 * missing id's name. This layout shares the sub_item_duration, sub_item_price and sub_item_unit
 * ids with SubscriptionMonthItemBinding, but it has no full-price text and adds the two frames. A
 * tree built for one binding therefore fails in the other's bind.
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

import com.cysanor.theflighttracker.R;

public final class SubscriptionMonthItemPopoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout subItemContentFrame;

  @NonNull
  public final TextView subItemDuration;

  @NonNull
  public final FrameLayout subItemPopoverDiscountFrame;

  @NonNull
  public final TextView subItemPrice;

  @NonNull
  public final TextView subItemUnit;

  /**
   * Same LinearLayout as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout subscribeMonthsLayout;

  /**
   * Called only from bind after all five lookups succeed, so every field is non-null when the
   * object exists.
   */
  private SubscriptionMonthItemPopoverBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout subItemContentFrame, @NonNull TextView subItemDuration,
      @NonNull FrameLayout subItemPopoverDiscountFrame, @NonNull TextView subItemPrice,
      @NonNull TextView subItemUnit, @NonNull LinearLayout subscribeMonthsLayout) {
    this.rootView = rootView;
    this.subItemContentFrame = subItemContentFrame;
    this.subItemDuration = subItemDuration;
    this.subItemPopoverDiscountFrame = subItemPopoverDiscountFrame;
    this.subItemPrice = subItemPrice;
    this.subItemUnit = subItemUnit;
    this.subscribeMonthsLayout = subscribeMonthsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionMonthItemPopoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionMonthItemPopoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params. It is added to
    // parent below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_month_item_popover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionMonthItemPopoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order: content frame, duration, discount frame, price, unit. If the
    // content frame exists but the discount frame does not, the message names
    // sub_item_popover_discount_frame and price and unit are never searched.
    missingId: {
      id = R.id.sub_item_content_frame;
      FrameLayout subItemContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (subItemContentFrame == null) {
        break missingId;
      }

      id = R.id.sub_item_duration;
      TextView subItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (subItemDuration == null) {
        break missingId;
      }

      id = R.id.sub_item_popover_discount_frame;
      FrameLayout subItemPopoverDiscountFrame = ViewBindings.findChildViewById(rootView, id);
      if (subItemPopoverDiscountFrame == null) {
        break missingId;
      }

      id = R.id.sub_item_price;
      TextView subItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (subItemPrice == null) {
        break missingId;
      }

      id = R.id.sub_item_unit;
      TextView subItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (subItemUnit == null) {
        break missingId;
      }

      // Taken by cast, since the child search only looks inside rootView. A root that is not a
      // LinearLayout throws a ClassCastException here, after the five children were already found.
      LinearLayout subscribeMonthsLayout = (LinearLayout) rootView;

      return new SubscriptionMonthItemPopoverBinding((LinearLayout) rootView, subItemContentFrame,
          subItemDuration, subItemPopoverDiscountFrame, subItemPrice, subItemUnit,
          subscribeMonthsLayout);
    }
    // id still holds the failed lookup, so the error names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
