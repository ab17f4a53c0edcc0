/*
 * Binds the list_picker_fragment layout, a CoordinatorLayout root containing an EditText, two
 * ImageViews, two RecyclerViews, a ComposeView, a constraint Group, a NestedScrollView, a
 * ProgressBar, an AppBarLayout and a Toolbar. inflate creates the tree without attaching it and
 * passes the root to bind. bind looks up all eleven children in the order of its steps and stops
 * at the first one absent. Callers therefore get either a binding with every field set or a
 * NullPointerException naming one id.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cysanor.theflighttracker.R;

public final class ListPickerFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText adapterFilterEdittext;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final ComposeView composeHolder;

  @NonNull
  public final Group contentgroup;

  @NonNull
  public final RecyclerView listPickerFavoritesRecents;

  @NonNull
  public final RecyclerView listPickerRecyclerview;

  @NonNull
  public final NestedScrollView nestedscroller;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppBarLayout recentSearchAppbarLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Toolbar toolbar;

  private ListPickerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText adapterFilterEdittext, @NonNull ImageView clearSearch,
      @NonNull ComposeView composeHolder, @NonNull Group contentgroup,
      @NonNull RecyclerView listPickerFavoritesRecents,
      @NonNull RecyclerView listPickerRecyclerview, @NonNull NestedScrollView nestedscroller,
      @NonNull ProgressBar progressbar, @NonNull AppBarLayout recentSearchAppbarLayout,
      @NonNull ImageView searchIcon, @NonNull Toolbar toolbar) {
    // The constructor only stores references; bind is its only caller and has already checked each
    // one for null.
    this.rootView = rootView;
    this.adapterFilterEdittext = adapterFilterEdittext;
    this.clearSearch = clearSearch;
    this.composeHolder = composeHolder;
    this.contentgroup = contentgroup;
    this.listPickerFavoritesRecents = listPickerFavoritesRecents;
    this.listPickerRecyclerview = listPickerRecyclerview;
    this.nestedscroller = nestedscroller;
    this.progressbar = progressbar;
    this.recentSearchAppbarLayout = recentSearchAppbarLayout;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the CoordinatorLayout itself, while parent is
    // still given so its layout params apply. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPickerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it holds the failing id. If search_icon
    // and toolbar are both absent, the message names search_icon, the earlier step.
    missingId: {
      id = R.id.adapter_filter_edittext;
      // findChildViewById searches the whole subtree under the root, so these views need not be
      // direct children of the CoordinatorLayout.
      EditText adapterFilterEdittext = ViewBindings.findChildViewById(rootView, id);
      if (adapterFilterEdittext == null) {
        break missingId;
      }

      id = R.id.clear_search;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      // The ComposeView is required like the other children; a layout without composeHolder fails
      // here before contentgroup is checked.
      id = R.id.composeHolder;
      ComposeView composeHolder = ViewBindings.findChildViewById(rootView, id);
      if (composeHolder == null) {
        break missingId;
      }

      id = R.id.contentgroup;
      Group contentgroup = ViewBindings.findChildViewById(rootView, id);
      if (contentgroup == null) {
        break missingId;
      }

      id = R.id.list_picker_favorites_recents;
      RecyclerView listPickerFavoritesRecents = ViewBindings.findChildViewById(rootView, id);
      if (listPickerFavoritesRecents == null) {
        break missingId;
      }

      id = R.id.list_picker_recyclerview;
      RecyclerView listPickerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (listPickerRecyclerview == null) {
        break missingId;
      }

      id = R.id.nestedscroller;
      NestedScrollView nestedscroller = ViewBindings.findChildViewById(rootView, id);
      if (nestedscroller == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recent_search_appbarLayout;
      AppBarLayout recentSearchAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchAppbarLayout == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a CoordinatorLayout, and it
      // runs only after all eleven lookups have succeeded.
      return new ListPickerFragmentBinding((CoordinatorLayout) rootView, adapterFilterEdittext,
          clearSearch, composeHolder, contentgroup, listPickerFavoritesRecents,
          listPickerRecyclerview, nestedscroller, progressbar, recentSearchAppbarLayout, searchIcon,
          toolbar);
    }
    // getResourceName turns the stored id into its resource name for the message; this line is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
