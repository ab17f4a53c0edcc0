/*
 * Wraps a FrameLayout row that shows an attribute as a label text and a value text, with the
 * FrameLayout itself also exposed as detailsAttributeRoot. The inflate overloads create the view
 * and call bind. That method casts the root, looks up the two texts, and returns the holder, or
 * throws with the resource name of the first text it cannot find.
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

public final class DetailsAttributeAirlinesBinding implements ViewBinding {
  /**
   * The same object as detailsAttributeRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailsAttributeRoot;

  @NonNull
  public final TextView detailsAttributeText;

  @NonNull
  public final TextView detailsAttributeValue;

  private DetailsAttributeAirlinesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailsAttributeRoot, @NonNull TextView detailsAttributeText,
      @NonNull TextView detailsAttributeValue) {
    this.rootView = rootView;
    this.detailsAttributeRoot = detailsAttributeRoot;
    this.detailsAttributeText = detailsAttributeText;
    this.detailsAttributeValue = detailsAttributeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsAttributeAirlinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsAttributeAirlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the optional attach happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.details_attribute_airlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsAttributeAirlinesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label text is checked before the value, so a row missing both reports
    // details_attribute_text.
    missingId: {
      // Cast rather than looked up because this field is the root itself; a root that is not a
      // FrameLayout throws ClassCastException before any child lookup.
      FrameLayout detailsAttributeRoot = (FrameLayout) rootView;

      id = R.id.details_attribute_text;
      TextView detailsAttributeText = ViewBindings.findChildViewById(rootView, id);
      if (detailsAttributeText == null) {
        break missingId;
      }

      id = R.id.details_attribute_value;
      TextView detailsAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (detailsAttributeValue == null) {
        break missingId;
      }

      return new DetailsAttributeAirlinesBinding((FrameLayout) rootView, detailsAttributeRoot,
          detailsAttributeText, detailsAttributeValue);
    }
    // Reached only from a break, with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
