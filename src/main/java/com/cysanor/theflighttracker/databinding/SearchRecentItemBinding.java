/*
 * Binds the search_recent_item layout: a ConstraintLayout root with a detail TextView and an icon
 * ImageView. inflate inflates without attaching, adds the view to a parent only when asked, and
 * binds the new root. The root itself is exposed twice, through getRoot and through the public
 * rootview field, and both refer to the same object.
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

public final class SearchRecentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recentSearchItemDetail;

  @NonNull
  public final ImageView recentSearchItemIcon;

  /**
   * The same object as the private rootView, exposed as a public field; it is not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout rootview;

  private SearchRecentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recentSearchItemDetail, @NonNull ImageView recentSearchItemIcon,
      @NonNull ConstraintLayout rootview) {
    // rootView and rootview receive the same reference from bind.
    this.rootView = rootView;
    this.recentSearchItemDetail = recentSearchItemDetail;
    this.recentSearchItemIcon = recentSearchItemIcon;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the parent's layout params apply; the addView below does
    // the attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.search_recent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recent_search_item_detail;
      TextView recentSearchItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchItemDetail == null) {
        break missingId;
      }

      id = R.id.recent_search_item_icon;
      ImageView recentSearchItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchItemIcon == null) {
        break missingId;
      }

      // No lookup is needed, because this entry is the root; the cast assumes the root is a
      // ConstraintLayout and fails with ClassCastException otherwise.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      return new SearchRecentItemBinding((ConstraintLayout) rootView, recentSearchItemDetail,
          recentSearchItemIcon, rootview);
    }
    // When reached, id is one of the two looked-up ids, never the root's, because the root is not
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
