/*
 * Binds walkthrough_journey_component: a ConstraintLayout with a purchase MaterialButton, close
 * and image ImageViews, three item views and a title section. For the item and title views, bind
 * finds the raw View and passes it to WalkthroughGenericItemBinding.bind or
 * WalkthroughGenericTitleBinding.bind. The fields therefore hold nested bindings, and a complete
 * instance reaches every descendant, for example item2.subtitle. Lookups run in a fixed order, and
 * the first failure, outer or nested, stops all that follow.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cysanor.theflighttracker.R;

public final class WalkthroughJourneyComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPurchase;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  /**
   * A nested binding rather than a View; the item's own view is item1.getRoot().
   */
  @NonNull
  public final WalkthroughGenericItemBinding item1;

  @NonNull
  public final WalkthroughGenericItemBinding item2;

  @NonNull
  public final WalkthroughGenericItemBinding item3;

  @NonNull
  public final WalkthroughGenericTitleBinding titlesection;

  private WalkthroughJourneyComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPurchase, @NonNull ImageView close, @NonNull ImageView image,
      @NonNull WalkthroughGenericItemBinding item1, @NonNull WalkthroughGenericItemBinding item2,
      @NonNull WalkthroughGenericItemBinding item3,
      @NonNull WalkthroughGenericTitleBinding titlesection) {
    this.rootView = rootView;
    this.buttonPurchase = buttonPurchase;
    this.close = close;
    this.image = image;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.titlesection = titlesection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughJourneyComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughJourneyComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is this layout and not the parent.
    View root = inflater.inflate(R.layout.walkthrough_journey_component, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughJourneyComponentBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      // The button is checked first, so it is the id reported when several are absent.
      id = R.id.button_purchase;
      MaterialButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item1;
      // Fetched as a plain View because only the nested bind needs its children.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // If this item lacks image, subtitle or title, the nested bind throws its own
      // NullPointerException naming that inner id. It is not caught here, so item2 and everything
      // after it are never looked up.
      WalkthroughGenericItemBinding binding_item1 = WalkthroughGenericItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      WalkthroughGenericItemBinding binding_item2 = WalkthroughGenericItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      WalkthroughGenericItemBinding binding_item3 = WalkthroughGenericItemBinding.bind(item3);

      id = R.id.titlesection;
      View titlesection = ViewBindings.findChildViewById(rootView, id);
      if (titlesection == null) {
        break missingId;
      }
      // A titlesection without introducing or title fails inside the nested bind and names that
      // inner id, not titlesection.
      WalkthroughGenericTitleBinding binding_titlesection = WalkthroughGenericTitleBinding.bind(titlesection);

      // Reached only after all seven direct lookups and all four nested binds have succeeded; the
      // root must be a ConstraintLayout.
      return new WalkthroughJourneyComponentBinding((ConstraintLayout) rootView, buttonPurchase,
          close, image, binding_item1, binding_item2, binding_item3, binding_titlesection);
    }
    // Only direct lookups that returned null end up here; failures in the nested binds have
    // already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
