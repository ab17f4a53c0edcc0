/*
 * Holds direct, typed references to the views of the trip_details_fragment layout. Either inflate
 * overload inflates the layout and hands its root to bind. bind finds each required child by ID in
 * a fixed order, then builds the instance through the private constructor. Every field is final
 * and set once, so the binding does not change after bind returns. A missing child stops bind with
 * an exception naming that child's resource, and a root that is not a CoordinatorLayout fails the
 * cast.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class TripDetailsFragmentBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; notRoot points at the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView backArrowShadow;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final RecyclerView listContainer;

  @NonNull
  public final ImageView moreDropdown;

  @NonNull
  public final ImageView moreDropdownShadow;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout notRoot;

  /**
   * This is a child MotionLayout found by the ID root, not the view that getRoot returns.
   */
  @NonNull
  public final MotionLayout root;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final MotionLayout view2;

  /**
   * Private so instances come only from bind, which has already null-checked every argument.
   */
  private TripDetailsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView backArrowShadow, @NonNull Group group,
      @NonNull Guideline guideline4, @NonNull ImageView imageView6,
      @NonNull RecyclerView listContainer, @NonNull ImageView moreDropdown,
      @NonNull ImageView moreDropdownShadow, @NonNull CoordinatorLayout notRoot,
      @NonNull MotionLayout root, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull MotionLayout view2) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowShadow = backArrowShadow;
    this.group = group;
    this.guideline4 = guideline4;
    this.imageView6 = imageView6;
    this.listContainer = listContainer;
    this.moreDropdown = moreDropdown;
    this.moreDropdownShadow = moreDropdownShadow;
    this.notRoot = notRoot;
    this.root = root;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.view2 = view2;
  }

  /**
   * Returns the outermost CoordinatorLayout, which the caller places in its own view hierarchy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static TripDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent can supply layout params, then calls
   * addView only when attachToParent is true. Either way bind receives the layout's own root, not
   * parent.
   */
  @NonNull
  public static TripDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in declaration order and stops at the first missing one; views after it are
   * never looked up.
   */
  @NonNull
  public static TripDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view. If
    // back_arrow is found but back_arrow_shadow is not, id is R.id.back_arrow_shadow and the
    // message names that resource.
    missingId: {
      id = R.id.back_arrow;
      // findChildViewById searches beneath rootView, which is why the root itself is never
      // obtained this way.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_arrow_shadow;
      ImageView backArrowShadow = ViewBindings.findChildViewById(rootView, id);
      if (backArrowShadow == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.list_container;
      RecyclerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.more_dropdown;
      ImageView moreDropdown = ViewBindings.findChildViewById(rootView, id);
      if (moreDropdown == null) {
        break missingId;
      }

      id = R.id.more_dropdown_shadow;
      ImageView moreDropdownShadow = ViewBindings.findChildViewById(rootView, id);
      if (moreDropdownShadow == null) {
        break missingId;
      }

      // The root is taken by casting, not by lookup; a rootView of another type throws
      // ClassCastException here.
      CoordinatorLayout notRoot = (CoordinatorLayout) rootView;

      id = R.id.root;
      MotionLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.view2;
      MotionLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field of the new binding is non-null.
      return new TripDetailsFragmentBinding((CoordinatorLayout) rootView, backArrow,
          backArrowShadow, group, guideline4, imageView6, listContainer, moreDropdown,
          moreDropdownShadow, notRoot, root, textView16, textView17, view2);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
