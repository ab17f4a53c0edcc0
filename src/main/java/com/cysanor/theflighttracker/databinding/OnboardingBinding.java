/*
 * Holds typed references to the views of the onboarding layout so callers reach them as fields
 * instead of by id lookups. Callers get an instance from one of the two inflate methods, which
 * build the layout and hand it to bind, or they call bind directly on a view tree inflated
 * elsewhere. bind looks up each of eight child views by id in a fixed order. It fails with a
 * NullPointerException naming the first view it cannot find, so a returned instance always has
 * every field set.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cysanor.theflighttracker.R;

public final class OnboardingBinding implements ViewBinding {

  /**
   * Top of the view tree, typed as ConstraintLayout because bind casts the passed view to that
   * class; getRoot hands out this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAlternative;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ViewPager2 imagepager;

  @NonNull
  public final MaterialButton nextbutton;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final TextView promoText2;

  @NonNull
  public final TextSwitcher promoTextSwitcher;

  @NonNull
  public final TextView textLegalLinks;

  private OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAlternative,
      @NonNull Guideline guidelineBottom, @NonNull ViewPager2 imagepager,
      @NonNull MaterialButton nextbutton, @NonNull TextView promoText,
      @NonNull TextView promoText2, @NonNull TextSwitcher promoTextSwitcher,
      @NonNull TextView textLegalLinks) {
    this.rootView = rootView;
    this.buttonAlternative = buttonAlternative;
    this.guidelineBottom = guidelineBottom;
    this.imagepager = imagepager;
    this.nextbutton = nextbutton;
    this.promoText = promoText;
    this.promoText2 = promoText2;
    this.promoTextSwitcher = promoTextSwitcher;
    this.textLegalLinks = textLegalLinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no container to build layout parameters from, so
    // the width and height set on the layout's root are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent still supplies layout parameters for the root, and attaching is done by addView
    // below. If attachToParent is true and parent is null, that addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order. If button_alternative through promoText are found but promoText2
    // is not, id still holds R.id.promoText2 at the break, so the message names that view, and
    // promoTextSwitcher and text_legal_links are never searched.
    missingId: {
      id = R.id.button_alternative;
      Button buttonAlternative = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlternative == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.imagepager;
      ViewPager2 imagepager = ViewBindings.findChildViewById(rootView, id);
      if (imagepager == null) {
        break missingId;
      }

      id = R.id.nextbutton;
      MaterialButton nextbutton = ViewBindings.findChildViewById(rootView, id);
      if (nextbutton == null) {
        break missingId;
      }

      id = R.id.promoText;
      TextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      id = R.id.promoText2;
      TextView promoText2 = ViewBindings.findChildViewById(rootView, id);
      if (promoText2 == null) {
        break missingId;
      }

      id = R.id.promoTextSwitcher;
      TextSwitcher promoTextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (promoTextSwitcher == null) {
        break missingId;
      }

      id = R.id.text_legal_links;
      TextView textLegalLinks = ViewBindings.findChildViewById(rootView, id);
      if (textLegalLinks == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed. A root of
      // another type that has every child present therefore fails here with a ClassCastException
      // rather than with the missing-view error.
      return new OnboardingBinding((ConstraintLayout) rootView, buttonAlternative, guidelineBottom,
          imagepager, nextbutton, promoText, promoText2, promoTextSwitcher, textLegalLinks);
    }
    // getResourceName gives the full name with package, type and entry, for example one ending in
    // id/text_legal_links, and that name is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
