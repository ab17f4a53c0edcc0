/*
 * Binds the views of a merge layout, whose children have no root of their own and are added
 * straight into a container the caller supplies. inflate therefore attaches the layout into parent
 * and then binds parent itself, so getRoot returns that container, typed as plain View. bind finds
 * the six views (three buttons, a switch and two texts) by id and throws with the name of the
 * first one absent.
 */
package com.cysanor.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.gdpr.R;

/**
 * Holds the views of R.layout.iab_second_layer, a merge layout inflated into the page view that
 * binds it.
 */
public final class IabSecondLayerBinding implements ViewBinding {
  /**
   * The container the merge layout was inflated into, not a view defined by the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button gdprConsentAgree;

  @NonNull
  public final Button gdprConsentRefuse;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView title;

  private IabSecondLayerBinding(@NonNull View rootView, @NonNull Button backButton, @NonNull Button gdprConsentAgree, @NonNull Button gdprConsentRefuse, @NonNull SwitchCompat switch1, @NonNull TextView textView7, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.gdprConsentAgree = gdprConsentAgree;
    this.gdprConsentRefuse = gdprConsentRefuse;
    this.switch1 = switch1;
    this.textView7 = textView7;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IabSecondLayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message parent; a merge layout cannot be inflated without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires; its children
    // become direct children of parent, next to any it already had.
    inflater.inflate(R.layout.iab_second_layer, parent);
    // Lookups then run over everything under parent, including the children just added.
    return bind(parent);
  }

  @NonNull
  public static IabSecondLayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so the failure message names the first missing view in
    // the order checked below.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gdpr_consent_agree;
      Button gdprConsentAgree = ViewBindings.findChildViewById(rootView, id);
      if (gdprConsentAgree == null) {
        break missingId;
      }

      id = R.id.gdpr_consent_refuse;
      Button gdprConsentRefuse = ViewBindings.findChildViewById(rootView, id);
      if (gdprConsentRefuse == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast here, because rootView may be any View, matching the merge root.
      return new IabSecondLayerBinding(rootView, backButton, gdprConsentAgree, gdprConsentRefuse, switch1, textView7, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
