/*
 * Binds the advanced search popup layout: two FrameLayout containers each paired with an EditText,
 * a header, a confirm button, an inner ConstraintLayout and three Guidelines. inflate builds the
 * layout and passes it to bind. bind finds ten children by id in a fixed order, takes the root
 * itself by cast, and throws a NullPointerException naming the first child it cannot find. The
 * root ConstraintLayout is handed out both through getRoot and as the public field
 * containerTrueRootBackground.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class SearchRecentAdvancedPopupBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout advancedPopupAirline;

  @NonNull
  public final EditText advancedPopupAirlineText;

  @NonNull
  public final FrameLayout advancedPopupFlightcode;

  @NonNull
  public final EditText advancedPopupFlightcodeText;

  @NonNull
  public final TextView advancedPopupHeader;

  @NonNull
  public final Button confirmButton;

  /**
   * Looked up by id as a child, unlike the root, which bind takes from the passed view itself.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  /**
   * Set from the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout containerTrueRootBackground;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * The first and ninth arguments receive the same view from bind. The rest must follow bind's
   * order, because several neighbouring parameters share a type and a swap would still compile.
   */
  private SearchRecentAdvancedPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout advancedPopupAirline, @NonNull EditText advancedPopupAirlineText,
      @NonNull FrameLayout advancedPopupFlightcode, @NonNull EditText advancedPopupFlightcodeText,
      @NonNull TextView advancedPopupHeader, @NonNull Button confirmButton,
      @NonNull ConstraintLayout containerRoot,
      @NonNull ConstraintLayout containerTrueRootBackground, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.advancedPopupAirline = advancedPopupAirline;
    this.advancedPopupAirlineText = advancedPopupAirlineText;
    this.advancedPopupFlightcode = advancedPopupFlightcode;
    this.advancedPopupFlightcodeText = advancedPopupFlightcodeText;
    this.advancedPopupHeader = advancedPopupHeader;
    this.confirmButton = confirmButton;
    this.containerRoot = containerRoot;
    this.containerTrueRootBackground = containerTrueRootBackground;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentAdvancedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters are not built from any container during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecentAdvancedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. attachToParent only triggers addView below, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.search_recent_advanced_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecentAdvancedPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.advanced_popup_airline;
      FrameLayout advancedPopupAirline = ViewBindings.findChildViewById(rootView, id);
      if (advancedPopupAirline == null) {
        break missingId;
      }

      id = R.id.advanced_popup_airline_text;
      EditText advancedPopupAirlineText = ViewBindings.findChildViewById(rootView, id);
      if (advancedPopupAirlineText == null) {
        break missingId;
      }

      id = R.id.advanced_popup_flightcode;
      FrameLayout advancedPopupFlightcode = ViewBindings.findChildViewById(rootView, id);
      if (advancedPopupFlightcode == null) {
        break missingId;
      }

      id = R.id.advanced_popup_flightcode_text;
      EditText advancedPopupFlightcodeText = ViewBindings.findChildViewById(rootView, id);
      if (advancedPopupFlightcodeText == null) {
        break missingId;
      }

      id = R.id.advanced_popup_header;
      TextView advancedPopupHeader = ViewBindings.findChildViewById(rootView, id);
      if (advancedPopupHeader == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.containerRoot;
      ConstraintLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so it has no missing check. The cast runs after
      // the containerRoot lookup and before the guideline lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here even if a guideline is also missing.
      ConstraintLayout containerTrueRootBackground = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // containerTrueRootBackground is passed twice, once as the private root and once as the
      // public field of the same name.
      return new SearchRecentAdvancedPopupBinding(containerTrueRootBackground, advancedPopupAirline,
          advancedPopupAirlineText, advancedPopupFlightcode, advancedPopupFlightcodeText,
          advancedPopupHeader, confirmButton, containerRoot, containerTrueRootBackground, guideline,
          guideline2, guideline3);
    }
    // If everything up to guideline2 is found, id still holds R.id.guideline3 at the break and
    // that name is reported. The cast never assigns id and cannot break the block, so it never
    // affects which name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
