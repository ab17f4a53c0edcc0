/*
 * Wraps a chip-shaped MaterialCardView that holds one text view. Both inflate overloads inflate
 * the layout and then call bind. bind first casts the root to MaterialCardView and then requires
 * the text child, so a wrong root type fails before any lookup. A missing text view throws
 * NullPointerException with its resource name. The root is kept in two fields, rootView for
 * getRoot and the public root.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysanor.theflighttracker.R;

public final class JourneyPageCodeshareChipBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, cast once in bind, so callers can style the card without calling
   * getRoot.
   */
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView text;

  private JourneyPageCodeshareChipBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView root, @NonNull TextView text) {
    this.rootView = rootView;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyPageCodeshareChipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyPageCodeshareChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens only in the addView below, when requested.
    View root = inflater.inflate(R.layout.journey_page_codeshare_chip, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyPageCodeshareChipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    MaterialCardView root = (MaterialCardView) rootView;

    // The cast above runs before this block, so a root that is not a MaterialCardView throws
    // ClassCastException even when text exists.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new JourneyPageCodeshareChipBinding((MaterialCardView) rootView, root, text);
    }
    // text is the only lookup, so a failure here always names the text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
