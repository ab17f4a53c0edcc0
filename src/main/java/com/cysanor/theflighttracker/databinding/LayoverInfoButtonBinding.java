/*
 * Wraps a constraint-layout button with two text views and an image, and binds them to typed
 * fields. The inflate overloads inflate the layout and then call bind, which also accepts an
 * already inflated root. bind looks up connect_layover_hardcoded and connect_layover_text, casts
 * the root to ConstraintLayout as layoverConnectButtonRoot, and then looks up
 * layover_connect_image. It stops at the first missing id with a NullPointerException naming it,
 * and builds the holder only when all three children are present. The root is stored twice, as
 * rootView for getRoot and as the public layoverConnectButtonRoot.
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

import com.cysanor.theflighttracker.R;

public final class LayoverInfoButtonBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind. A root that is not a ConstraintLayout throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectLayoverHardcoded;

  @NonNull
  public final TextView connectLayoverText;

  /**
   * Same object as rootView, so listeners or state set on it apply to the whole button root.
   */
  @NonNull
  public final ConstraintLayout layoverConnectButtonRoot;

  @NonNull
  public final ImageView layoverConnectImage;

  private LayoverInfoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectLayoverHardcoded, @NonNull TextView connectLayoverText,
      @NonNull ConstraintLayout layoverConnectButtonRoot,
      @NonNull ImageView layoverConnectImage) {
    this.rootView = rootView;
    this.connectLayoverHardcoded = connectLayoverHardcoded;
    this.connectLayoverText = connectLayoverText;
    this.layoverConnectButtonRoot = layoverConnectButtonRoot;
    this.layoverConnectImage = layoverConnectImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoverInfoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoverInfoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the addView below is the only way the root gets attached.
    View root = inflater.inflate(R.layout.layover_info_button, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoverInfoButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.connect_layover_hardcoded;
      TextView connectLayoverHardcoded = ViewBindings.findChildViewById(rootView, id);
      if (connectLayoverHardcoded == null) {
        break missingId;
      }

      id = R.id.connect_layover_text;
      TextView connectLayoverText = ViewBindings.findChildViewById(rootView, id);
      if (connectLayoverText == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A wrong root type is reported only when both text
      // views are found, and before the image is looked up.
      ConstraintLayout layoverConnectButtonRoot = (ConstraintLayout) rootView;

      id = R.id.layover_connect_image;
      ImageView layoverConnectImage = ViewBindings.findChildViewById(rootView, id);
      if (layoverConnectImage == null) {
        break missingId;
      }

      return new LayoverInfoButtonBinding((ConstraintLayout) rootView, connectLayoverHardcoded,
          connectLayoverText, layoverConnectButtonRoot, layoverConnectImage);
    }
    // If both text views exist but layover_connect_image does not, id is
    // R.id.layover_connect_image and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
