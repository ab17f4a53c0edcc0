/*
 * Binds the views of the consent page. inflate adds the layout's children directly to the given
 * parent, and bind then finds the agree and refuse buttons, the image, the title and the two texts
 * under that same parent. Lookups run in field order, and the first absent id stops with
 * NullPointerException.
 */
package com.cysanor.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.gdpr.R;

/**
 * Holds the views of R.layout.gdpr_dialog_page, a merge layout inflated into the page view that
 * binds it.
 */
public final class GdprDialogPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button gdprConsentAgree;

  @NonNull
  public final Button gdprConsentRefuse;

  @NonNull
  public final ImageView gdprDialogImage;

  @NonNull
  public final TextView gdprDialogText;

  @NonNull
  public final TextView gdprDialogText2;

  @NonNull
  public final TextView gdprDialogTitle;

  private GdprDialogPageBinding(@NonNull View rootView, @NonNull Button gdprConsentAgree, @NonNull Button gdprConsentRefuse, @NonNull ImageView gdprDialogImage, @NonNull TextView gdprDialogText, @NonNull TextView gdprDialogText2, @NonNull TextView gdprDialogTitle) {
    this.rootView = rootView;
    this.gdprConsentAgree = gdprConsentAgree;
    this.gdprConsentRefuse = gdprConsentRefuse;
    this.gdprDialogImage = gdprDialogImage;
    this.gdprDialogText = gdprDialogText;
    this.gdprDialogText2 = gdprDialogText2;
    this.gdprDialogTitle = gdprDialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprDialogPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root of its own to inflate into, so a null parent is rejected here with
    // NullPointerException("parent").
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, as the layout requires. Its return
    // value is not used because bind searches parent itself.
    inflater.inflate(R.layout.gdpr_dialog_page, parent);
    // bind receives the caller's parent rather than a freshly inflated view, so that ViewGroup
    // becomes rootView and is what getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static GdprDialogPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Ids are checked in this order, so if several are absent only the first is named; for
      // example, a missing refuse button and title reports gdpr_consent_refuse.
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

      id = R.id.gdpr_dialog_image;
      ImageView gdprDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (gdprDialogImage == null) {
        break missingId;
      }

      id = R.id.gdpr_dialog_text;
      TextView gdprDialogText = ViewBindings.findChildViewById(rootView, id);
      if (gdprDialogText == null) {
        break missingId;
      }

      id = R.id.gdpr_dialog_text2;
      TextView gdprDialogText2 = ViewBindings.findChildViewById(rootView, id);
      if (gdprDialogText2 == null) {
        break missingId;
      }

      id = R.id.gdpr_dialog_title;
      TextView gdprDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (gdprDialogTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, because it is whatever parent was passed
      // in.
      return new GdprDialogPageBinding(rootView, gdprConsentAgree, gdprConsentRefuse, gdprDialogImage, gdprDialogText, gdprDialogText2, gdprDialogTitle);
    }
    // When the labelled block is left by break, id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
