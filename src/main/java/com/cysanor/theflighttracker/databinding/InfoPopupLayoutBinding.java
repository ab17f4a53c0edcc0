/*
 * Binds the info_popup_layout views to typed fields. inflate builds the view tree and hands it to
 * bind. bind looks up the image and the three text views under a NestedScrollView root and throws
 * if any of them is missing. Callers fill the popup through the public fields and place it with
 * getRoot. Every field is final and set once in the private constructor, so a binding stays tied
 * to the one tree it was made from.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class InfoPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView infoPopupImage;

  @NonNull
  public final TextView infoPopupSubtitle;

  @NonNull
  public final TextView infoPopupText;

  @NonNull
  public final TextView infoPopupTitle;

  private InfoPopupLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView infoPopupImage, @NonNull TextView infoPopupSubtitle,
      @NonNull TextView infoPopupText, @NonNull TextView infoPopupTitle) {
    this.rootView = rootView;
    this.infoPopupImage = infoPopupImage;
    this.infoPopupSubtitle = infoPopupSubtitle;
    this.infoPopupText = infoPopupText;
    this.infoPopupTitle = infoPopupTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater never attaches root itself; parent is still
    // passed so that its layout params apply to root. Attaching is done by hand below, which means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.info_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPopupLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order image, subtitle, text, title. If both subtitle and title are
    // absent, id still holds info_popup_subtitle when the break fires, so only that name is
    // reported.
    missingId: {
      id = R.id.info_popup_image;
      ImageView infoPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupImage == null) {
        break missingId;
      }

      id = R.id.info_popup_subtitle;
      TextView infoPopupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupSubtitle == null) {
        break missingId;
      }

      id = R.id.info_popup_text;
      TextView infoPopupText = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupText == null) {
        break missingId;
      }

      id = R.id.info_popup_title;
      TextView infoPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a NestedScrollView. Any other root type throws
      // ClassCastException here, after all four children were found.
      return new InfoPopupLayoutBinding((NestedScrollView) rootView, infoPopupImage,
          infoPopupSubtitle, infoPopupText, infoPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
