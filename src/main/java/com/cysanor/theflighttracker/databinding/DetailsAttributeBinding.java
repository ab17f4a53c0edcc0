/*
 * Wraps a FrameLayout holding a single attribute text, exposing the FrameLayout twice: as the root
 * and as detailsAttributeRoot. Both inflate methods go through bind, which requires that one child
 * to be present.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class DetailsAttributeBinding implements ViewBinding {
  /**
   * Same object as detailsAttributeRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailsAttributeRoot;

  @NonNull
  public final TextView detailsAttributeText;

  private DetailsAttributeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailsAttributeRoot, @NonNull TextView detailsAttributeText) {
    this.rootView = rootView;
    this.detailsAttributeRoot = detailsAttributeRoot;
    this.detailsAttributeText = detailsAttributeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the attach below is separate and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.details_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsAttributeBinding bind(@NonNull View rootView) {
    // The cast happens first, so a wrong root type fails with ClassCastException even when the
    // text is present.
    FrameLayout detailsAttributeRoot = (FrameLayout) rootView;

    // With only one required child, a single check replaces the break-out block, and a missing
    // text throws straight away with its resource name.
    int id = R.id.details_attribute_text;
    TextView detailsAttributeText = ViewBindings.findChildViewById(rootView, id);
    if (detailsAttributeText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DetailsAttributeBinding((FrameLayout) rootView, detailsAttributeRoot,
        detailsAttributeText);
  }
}
