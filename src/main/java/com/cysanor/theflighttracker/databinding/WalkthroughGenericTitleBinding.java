/*
 * Binds the walkthrough_generic_title layout: a LinearLayout root with introducing and title
 * TextViews. WalkthroughJourneyComponentBinding calls bind on its titlesection view, so both ids
 * must be present there. The checks run introducing first and then title, and stop at the first
 * one that is missing.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class WalkthroughGenericTitleBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introducing;

  @NonNull
  public final TextView title;

  private WalkthroughGenericTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView introducing, @NonNull TextView title) {
    this.rootView = rootView;
    this.introducing = introducing;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughGenericTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughGenericTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the new layout rather than the parent.
    View root = inflater.inflate(R.layout.walkthrough_generic_title, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughGenericTitleBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Checked first, so a view missing both ids reports introducing.
      id = R.id.introducing;
      TextView introducing = ViewBindings.findChildViewById(rootView, id);
      if (introducing == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new WalkthroughGenericTitleBinding((LinearLayout) rootView, introducing, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
