/*
 * Binds the airport_details_terminal_map_item layout, whose root is a FrameLayout and whose
 * required descendants are an image view, a ConstraintLayout and a text view. inflate builds the
 * tree and calls bind. bind throws a NullPointerException naming the first absent id in lookup
 * order, or else returns an instance holding the three references.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class AirportDetailsTerminalMapItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView terminalmapsImageview;

  @NonNull
  public final ConstraintLayout terminalmapsRoot;

  @NonNull
  public final TextView terminalmapsTextview;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees none of these
   * arguments is null.
   */
  private AirportDetailsTerminalMapItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView terminalmapsImageview, @NonNull ConstraintLayout terminalmapsRoot,
      @NonNull TextView terminalmapsTextview) {
    this.rootView = rootView;
    this.terminalmapsImageview = terminalmapsImageview;
    this.terminalmapsRoot = terminalmapsRoot;
    this.terminalmapsTextview = terminalmapsTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportDetailsTerminalMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportDetailsTerminalMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with false lets the root's layout_ attributes use that parent's
    // LayoutParams, while leaving the adding to whoever owns the parent. The root is added here
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.airport_details_terminal_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportDetailsTerminalMapItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.terminalmaps_imageview;
      ImageView terminalmapsImageview = ViewBindings.findChildViewById(rootView, id);
      if (terminalmapsImageview == null) {
        break missingId;
      }

      // terminalmaps_root is a descendant found by id. It is a different view from the FrameLayout
      // that getRoot returns.
      id = R.id.terminalmaps_root;
      ConstraintLayout terminalmapsRoot = ViewBindings.findChildViewById(rootView, id);
      if (terminalmapsRoot == null) {
        break missingId;
      }

      id = R.id.terminalmaps_textview;
      TextView terminalmapsTextview = ViewBindings.findChildViewById(rootView, id);
      if (terminalmapsTextview == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes last, after all three children were found, so a
      // missing child is reported before a wrongly typed root.
      return new AirportDetailsTerminalMapItemBinding((FrameLayout) rootView,
          terminalmapsImageview, terminalmapsRoot, terminalmapsTextview);
    }
    // The message names only the first missing id, e.g.
    // "com.cysanor.theflighttracker:id/terminalmaps_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
