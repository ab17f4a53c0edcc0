/*
 * Binds the subscription_popup layout, whose LinearLayout root holds a view pager, a terms scroll
 * view, a continue button, several texts and three subscription rows. bind resolves each child by
 * id. The three rows are not kept as plain views: bind wraps each one in a nested
 * SubscriptionMonthItemBinding by calling that class's bind on the found row, so this holder also
 * gives typed access to each row's own texts. A missing id at either level ends bind with a
 * NullPointerException naming that id.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cysanor.theflighttracker.R;

public final class SubscriptionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subItemDiscountAmount;

  /**
   * Nested binding for the row found under subOptionOne. Its texts are reached through this
   * object, and its getRoot is that row view.
   */
  @NonNull
  public final SubscriptionMonthItemBinding subOptionOne;

  @NonNull
  public final SubscriptionMonthItemBinding subOptionThree;

  @NonNull
  public final SubscriptionMonthItemBinding subOptionTwo;

  @NonNull
  public final Button subscriptionContinueButton;

  @NonNull
  public final RelativeLayout subscriptionOptionscontainer;

  @NonNull
  public final TextView subscriptionPageTitle;

  /**
   * Same LinearLayout as rootView and getRoot(), set by cast in bind.
   */
  @NonNull
  public final LinearLayout subscriptionPopupRoot;

  @NonNull
  public final ScrollView subscriptionTermsContainer;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final ViewPager subscriptionViewpager;

  /**
   * Kept as a plain View, so bind accepts any view type under this id, and callers must cast
   * before using anything type-specific.
   */
  @NonNull
  public final View subscriptionViewpagerTabs;

  /**
   * Receives the three rows in One, Three, Two order, matching the order bind looks them up.
   * Swapping arguments here would silently mix up the rows, since all three have the same type.
   */
  private SubscriptionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subItemDiscountAmount, @NonNull SubscriptionMonthItemBinding subOptionOne,
      @NonNull SubscriptionMonthItemBinding subOptionThree,
      @NonNull SubscriptionMonthItemBinding subOptionTwo, @NonNull Button subscriptionContinueButton,
      @NonNull RelativeLayout subscriptionOptionscontainer,
      @NonNull TextView subscriptionPageTitle, @NonNull LinearLayout subscriptionPopupRoot,
      @NonNull ScrollView subscriptionTermsContainer, @NonNull TextView subscriptionText,
      @NonNull ViewPager subscriptionViewpager, @NonNull View subscriptionViewpagerTabs) {
    this.rootView = rootView;
    this.subItemDiscountAmount = subItemDiscountAmount;
    this.subOptionOne = subOptionOne;
    this.subOptionThree = subOptionThree;
    this.subOptionTwo = subOptionTwo;
    this.subscriptionContinueButton = subscriptionContinueButton;
    this.subscriptionOptionscontainer = subscriptionOptionscontainer;
    this.subscriptionPageTitle = subscriptionPageTitle;
    this.subscriptionPopupRoot = subscriptionPopupRoot;
    this.subscriptionTermsContainer = subscriptionTermsContainer;
    this.subscriptionText = subscriptionText;
    this.subscriptionViewpager = subscriptionViewpager;
    this.subscriptionViewpagerTabs = subscriptionViewpagerTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only provides layout params. Attaching happens below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Children are searched in id order, not screen order, and each search sets id first, so a
    // break leaves id on the missing view.
    missingId: {
      id = R.id.sub_item_discount_amount;
      TextView subItemDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (subItemDiscountAmount == null) {
        break missingId;
      }

      id = R.id.subOptionOne;
      View subOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (subOptionOne == null) {
        break missingId;
      }
      // Binds the row in place. If the row lacks one of its four texts, the inner bind throws with
      // that inner id, the outer message below is never built, and the rows after this one are
      // never looked up.
      SubscriptionMonthItemBinding binding_subOptionOne = SubscriptionMonthItemBinding.bind(subOptionOne);

      // Three is looked up before Two, so with both of those rows missing the message names
      // subOptionThree.
      id = R.id.subOptionThree;
      View subOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (subOptionThree == null) {
        break missingId;
      }
      SubscriptionMonthItemBinding binding_subOptionThree = SubscriptionMonthItemBinding.bind(subOptionThree);

      id = R.id.subOptionTwo;
      View subOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (subOptionTwo == null) {
        break missingId;
      }
      SubscriptionMonthItemBinding binding_subOptionTwo = SubscriptionMonthItemBinding.bind(subOptionTwo);

      id = R.id.subscription_continue_button;
      Button subscriptionContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContinueButton == null) {
        break missingId;
      }

      id = R.id.subscription_optionscontainer;
      RelativeLayout subscriptionOptionscontainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOptionscontainer == null) {
        break missingId;
      }

      id = R.id.subscription_page_title;
      TextView subscriptionPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPageTitle == null) {
        break missingId;
      }

      // Taken by cast, because the child lookup searches only inside rootView. The cast runs after
      // the title lookup, so a root of the wrong type still fails with a ClassCastException before
      // the terms, text and pager are searched.
      LinearLayout subscriptionPopupRoot = (LinearLayout) rootView;

      id = R.id.subscription_terms_container;
      ScrollView subscriptionTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTermsContainer == null) {
        break missingId;
      }

      id = R.id.subscription_text;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = R.id.subscription_viewpager;
      ViewPager subscriptionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionViewpager == null) {
        break missingId;
      }

      id = R.id.subscription_viewpager_tabs;
      // Typed as View, so this lookup can fail only when the id is absent, never because of the
      // view's type.
      View subscriptionViewpagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionViewpagerTabs == null) {
        break missingId;
      }

      return new SubscriptionPopupBinding((LinearLayout) rootView, subItemDiscountAmount,
          binding_subOptionOne, binding_subOptionThree, binding_subOptionTwo,
          subscriptionContinueButton, subscriptionOptionscontainer, subscriptionPageTitle,
          subscriptionPopupRoot, subscriptionTermsContainer, subscriptionText, subscriptionViewpager,
          subscriptionViewpagerTabs);
    }
    // Reached only through a break in this method. A failure inside a nested row bind throws from
    // that class instead, with its own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
