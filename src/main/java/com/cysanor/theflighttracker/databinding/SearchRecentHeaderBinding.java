/*
 * Binds the search_recent_header layout: a FrameLayout root holding one required TextView. inflate
 * inflates the layout, adds it to the parent only when asked, and then passes the new root to
 * bind. bind finds the text view by id and throws, naming it, when it is absent.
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

public final class SearchRecentHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView recentSearchHeaderText;

  private SearchRecentHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView recentSearchHeaderText) {
    this.rootView = rootView;
    this.recentSearchHeaderText = recentSearchHeaderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the parent's layout params still apply; the explicit
    // addView below then does the attaching when requested.
    View root = inflater.inflate(R.layout.search_recent_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecentHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recent_search_header_text;
      TextView recentSearchHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchHeaderText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, and any other root class fails here
      // with ClassCastException.
      return new SearchRecentHeaderBinding((FrameLayout) rootView, recentSearchHeaderText);
    }
    // Only one lookup precedes this, so when it is reached, id always names
    // recent_search_header_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
