/*
 * Inflates the first consent screen layout and resolves its eight child views once, so callers
 * reach its buttons, texts, image and scroll views through final fields instead of repeated id
 * lookups. The one-argument inflate delegates to the three-argument one, which hands the new root
 * to bind; bind can also wrap a root inflated elsewhere. The root must be a LinearLayout and every
 * listed id must be present, otherwise bind throws instead of returning a binding with null
 * fields.
 */
package com.cysanor.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.gdpr.R;

/**
 * Holds the views of R.layout.iab_initial_layer_new, looked up once by id.
 */
public final class IabInitialLayerNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button iabAccept;

  @NonNull
  public final Button iabCustomize;

  @NonNull
  public final TextView iabInitiallayerDescription;

  @NonNull
  public final ImageView iabInitiallayerImage;

  @NonNull
  public final TextView iabInitiallayerTitle;

  @NonNull
  public final Button iabWithdrawconsent;

  @NonNull
  public final Button scrollcheat;

  @NonNull
  public final ScrollView scrollview;

  private IabInitialLayerNewBinding(@NonNull LinearLayout rootView, @NonNull Button iabAccept, @NonNull Button iabCustomize, @NonNull TextView iabInitiallayerDescription, @NonNull ImageView iabInitiallayerImage, @NonNull TextView iabInitiallayerTitle, @NonNull Button iabWithdrawconsent, @NonNull Button scrollcheat, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.iabAccept = iabAccept;
    this.iabCustomize = iabCustomize;
    this.iabInitiallayerDescription = iabInitiallayerDescription;
    this.iabInitiallayerImage = iabInitiallayerImage;
    this.iabInitiallayerTitle = iabInitiallayerTitle;
    this.iabWithdrawconsent = iabWithdrawconsent;
    this.scrollcheat = scrollcheat;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IabInitialLayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to build layout params from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IabInitialLayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout params while
    // the attach waits; if attachToParent is true, parent must be non-null or the addView below
    // throws.
    View root = inflater.inflate(R.layout.iab_initial_layer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IabInitialLayerNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the view that
    // was missing. For example, if iab_customize is absent, iabAccept is found, id becomes
    // R.id.iab_customize, and the message names it. Lookups stop at the first miss.
    missingId: {
      id = R.id.iab_accept;
      Button iabAccept = ViewBindings.findChildViewById(rootView, id);
      if (iabAccept == null) {
        break missingId;
      }

      id = R.id.iab_customize;
      Button iabCustomize = ViewBindings.findChildViewById(rootView, id);
      if (iabCustomize == null) {
        break missingId;
      }

      id = R.id.iab_initiallayer_description;
      TextView iabInitiallayerDescription = ViewBindings.findChildViewById(rootView, id);
      if (iabInitiallayerDescription == null) {
        break missingId;
      }

      id = R.id.iab_initiallayer_image;
      ImageView iabInitiallayerImage = ViewBindings.findChildViewById(rootView, id);
      if (iabInitiallayerImage == null) {
        break missingId;
      }

      id = R.id.iab_initiallayer_title;
      TextView iabInitiallayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (iabInitiallayerTitle == null) {
        break missingId;
      }

      id = R.id.iab_withdrawconsent;
      Button iabWithdrawconsent = ViewBindings.findChildViewById(rootView, id);
      if (iabWithdrawconsent == null) {
        break missingId;
      }

      id = R.id.scrollcheat;
      Button scrollcheat = ViewBindings.findChildViewById(rootView, id);
      if (scrollcheat == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new IabInitialLayerNewBinding((LinearLayout) rootView, iabAccept, iabCustomize, iabInitiallayerDescription, iabInitiallayerImage, iabInitiallayerTitle, iabWithdrawconsent, scrollcheat, scrollview);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
