/*
 * Binds the video paywall layout. Its ConstraintLayout root holds a VideoView inside a FrameLayout
 * wrapper, purchase, close and alternative controls, and TextViews for pricing, legal links and
 * filler text. bind looks up eight child views by id, throws for the first one missing, and fills
 * the root field from rootView itself rather than by a lookup. The binding only gathers these
 * views; video playback, pricing text and click handling are set up by whoever holds it.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for the video paywall (subscription_popup_new), used by SubscriptionDialogFragmentNew.
 */
public final class SubscriptionPopupNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView rather than Button. Because Button extends TextView, the layout may use
   * either class for button_alternative.
   */
  @NonNull
  public final TextView buttonAlternative;

  @NonNull
  public final Button buttonPurchase;

  @NonNull
  public final Button close;

  /**
   * planevideo is looked up on its own, so the wrapper and the video are separate fields even
   * though the video sits inside the wrapper.
   */
  @NonNull
  public final VideoView planevideo;

  @NonNull
  public final FrameLayout planevideowrapper;

  /**
   * Same object as rootView: bind fills it by casting rootView, not by an id lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textFiller;

  @NonNull
  public final TextView textLegalLinks;

  @NonNull
  public final TextView textPricing;

  private SubscriptionPopupNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonAlternative, @NonNull Button buttonPurchase, @NonNull Button close,
      @NonNull VideoView planevideo, @NonNull FrameLayout planevideowrapper,
      @NonNull ConstraintLayout root, @NonNull TextView textFiller,
      @NonNull TextView textLegalLinks, @NonNull TextView textPricing) {
    this.rootView = rootView;
    this.buttonAlternative = buttonAlternative;
    this.buttonPurchase = buttonPurchase;
    this.close = close;
    this.planevideo = planevideo;
    this.planevideowrapper = planevideowrapper;
    this.root = root;
    this.textFiller = textFiller;
    this.textLegalLinks = textLegalLinks;
    this.textPricing = textPricing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPopupNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPopupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.subscription_popup_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPopupNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order: button_alternative, button_purchase, close, planevideo,
      // planevideowrapper, then the three texts.
      id = R.id.button_alternative;
      TextView buttonAlternative = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlternative == null) {
        break missingId;
      }

      id = R.id.button_purchase;
      Button buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.planevideo;
      VideoView planevideo = ViewBindings.findChildViewById(rootView, id);
      if (planevideo == null) {
        break missingId;
      }

      id = R.id.planevideowrapper;
      FrameLayout planevideowrapper = ViewBindings.findChildViewById(rootView, id);
      if (planevideowrapper == null) {
        break missingId;
      }

      // The cast happens here, before text_filler is checked. A root that is not a
      // ConstraintLayout throws ClassCastException even if later views are missing too.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_filler;
      TextView textFiller = ViewBindings.findChildViewById(rootView, id);
      if (textFiller == null) {
        break missingId;
      }

      id = R.id.text_legal_links;
      TextView textLegalLinks = ViewBindings.findChildViewById(rootView, id);
      if (textLegalLinks == null) {
        break missingId;
      }

      // text_pricing is checked last. If text_legal_links and text_pricing are both missing, the
      // message names text_legal_links.
      id = R.id.text_pricing;
      TextView textPricing = ViewBindings.findChildViewById(rootView, id);
      if (textPricing == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so getRoot() and root return the same
      // ConstraintLayout.
      return new SubscriptionPopupNewBinding((ConstraintLayout) rootView, buttonAlternative,
          buttonPurchase, close, planevideo, planevideowrapper, root, textFiller, textLegalLinks,
          textPricing);
    }
    // id holds the one child lookup that returned null. The root itself never reaches this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
