/*
 * Binds whatsnew_journey_component: a ConstraintLayout holding a purchase MaterialButton, a
 * content TextView, an ImageView and a title section. bind resolves the three direct views, then
 * finds the titlesection View and passes it to WhatsnewGenericTitleBinding.bind. The titlesection
 * field therefore gives nested access, such as titlesection.title. The first missing id, here or
 * in the nested layout, ends the binding with a NullPointerException.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cysanor.theflighttracker.R;

public final class WhatsnewJourneyComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPurchase;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  /**
   * A nested binding; its view is titlesection.getRoot().
   */
  @NonNull
  public final WhatsnewGenericTitleBinding titlesection;

  private WhatsnewJourneyComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPurchase, @NonNull TextView content, @NonNull ImageView image,
      @NonNull WhatsnewGenericTitleBinding titlesection) {
    this.rootView = rootView;
    this.buttonPurchase = buttonPurchase;
    this.content = content;
    this.image = image;
    this.titlesection = titlesection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsnewJourneyComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsnewJourneyComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is this layout rather than the parent.
    View root = inflater.inflate(R.layout.whatsnew_journey_component, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsnewJourneyComponentBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.button_purchase;
      MaterialButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titlesection;
      // Fetched as a plain View, because its typed children are resolved by the nested bind.
      View titlesection = ViewBindings.findChildViewById(rootView, id);
      if (titlesection == null) {
        break missingId;
      }
      // A titlesection missing introducing or title makes this call throw with that inner id,
      // which propagates unchanged.
      WhatsnewGenericTitleBinding binding_titlesection = WhatsnewGenericTitleBinding.bind(titlesection);

      // Requires the layout's root to be a ConstraintLayout.
      return new WhatsnewJourneyComponentBinding((ConstraintLayout) rootView, buttonPurchase,
          content, image, binding_titlesection);
    }
    // Only the four direct lookups can lead here; a nested failure has already thrown inside
    // WhatsnewGenericTitleBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
