/*
 * Binds the subscription_month_item row, a LinearLayout with four text views, to typed fields. The
 * row can be inflated on its own here, or, as SubscriptionPopupBinding does, bound to a row that
 * another layout already contains. bind finds the four texts by id, reuses the root as
 * subscribeMonthsLayout, and throws with the missing id's name if any text is absent.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class SubscriptionMonthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subItemDuration;

  @NonNull
  public final TextView subItemFullPrice;

  @NonNull
  public final TextView subItemPrice;

  @NonNull
  public final TextView subItemUnit;

  /**
   * Same LinearLayout as rootView and getRoot(). bind sets it by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout subscribeMonthsLayout;

  private SubscriptionMonthItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subItemDuration, @NonNull TextView subItemFullPrice,
      @NonNull TextView subItemPrice, @NonNull TextView subItemUnit,
      @NonNull LinearLayout subscribeMonthsLayout) {
    this.rootView = rootView;
    this.subItemDuration = subItemDuration;
    this.subItemFullPrice = subItemFullPrice;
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
  public static SubscriptionMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new row detached while still taking layout params from a non-null
    // parent. The explicit addView below runs only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.subscription_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionMonthItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The four texts are checked in order: duration, full price, price, unit. The first null ends
    // the block with id still set to that view.
    missingId: {
      id = R.id.sub_item_duration;
      TextView subItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (subItemDuration == null) {
        break missingId;
      }

      id = R.id.sub_item_full_price;
      TextView subItemFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (subItemFullPrice == null) {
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

      // The root is cast rather than searched for, because the child lookup looks only inside
      // rootView. When this binding is built from a row inside another layout, that row view
      // itself must be a LinearLayout, or this cast throws.
      LinearLayout subscribeMonthsLayout = (LinearLayout) rootView;

      return new SubscriptionMonthItemBinding((LinearLayout) rootView, subItemDuration,
          subItemFullPrice, subItemPrice, subItemUnit, subscribeMonthsLayout);
    }
    // id is left on the lookup that failed, so a row missing sub_item_unit yields a message naming
    // sub_item_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
