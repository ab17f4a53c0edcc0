/*
 * Binds the myflights_list_fragment layout, a ConstraintLayout root with two ImageViews, a
 * TextView, a plain View and an included layout wrapped in ListFragmentBinding. bind finds the
 * five children in order, wraps the included one as soon as it is found, and throws naming the
 * first absent id. inflate builds the tree unattached, adds it to parent if asked, and binds it.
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

public final class MyflightsListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView integrationicon;

  @NonNull
  public final ImageView notificationicon;

  /**
   * Holds the nested binding built from the view with id root_list_fragment, not the raw view.
   */
  @NonNull
  public final ListFragmentBinding rootListFragment;

  @NonNull
  public final TextView textView18;

  /**
   * Typed only as View, so bind accepts any view class under the id view.
   */
  @NonNull
  public final View view;

  private MyflightsListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView integrationicon, @NonNull ImageView notificationicon,
      @NonNull ListFragmentBinding rootListFragment, @NonNull TextView textView18,
      @NonNull View view) {
    this.rootView = rootView;
    this.integrationicon = integrationicon;
    this.notificationicon = notificationicon;
    this.rootListFragment = rootListFragment;
    this.textView18 = textView18;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyflightsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyflightsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always receives the ConstraintLayout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.myflights_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyflightsListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the current step, so if textView18 and view are both missing the exception names
    // textView18.
    missingId: {
      id = R.id.integrationicon;
      ImageView integrationicon = ViewBindings.findChildViewById(rootView, id);
      if (integrationicon == null) {
        break missingId;
      }

      id = R.id.notificationicon;
      ImageView notificationicon = ViewBindings.findChildViewById(rootView, id);
      if (notificationicon == null) {
        break missingId;
      }

      id = R.id.root_list_fragment;
      View rootListFragment = ViewBindings.findChildViewById(rootView, id);
      if (rootListFragment == null) {
        break missingId;
      }
      // Built before textView18 is looked up, so the nested binding is created even when a later
      // id turns out to be missing and the outer bind throws.
      ListFragmentBinding binding_rootListFragment = ListFragmentBinding.bind(rootListFragment);

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new MyflightsListFragmentBinding((ConstraintLayout) rootView, integrationicon,
          notificationicon, binding_rootListFragment, textView18, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
