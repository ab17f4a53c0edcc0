/*
 * Gives typed access to the devmenu_header layout: a LinearLayout root holding the headertext
 * TextView and the imageView16 ImageView. The single-argument inflate delegates with no parent.
 * The three-argument one inflates, optionally attaches, and hands the root to bind, which resolves
 * both children in order and stops at the first one it cannot find.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class DevmenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headertext;

  @NonNull
  public final ImageView imageView16;

  /**
   * Fields are final and set once here, so the views a holder exposes never change after bind.
   */
  private DevmenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headertext,
      @NonNull ImageView imageView16) {
    this.rootView = rootView;
    this.headertext = headertext;
    this.imageView16 = imageView16;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevmenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevmenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devmenu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevmenuHeaderBinding bind(@NonNull View rootView) {
    int id;
    // headertext is checked before imageView16. When both are absent the exception names
    // headertext, because the break happens before id moves on.
    missingId: {
      id = R.id.headertext;
      TextView headertext = ViewBindings.findChildViewById(rootView, id);
      if (headertext == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      return new DevmenuHeaderBinding((LinearLayout) rootView, headertext, imageView16);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
