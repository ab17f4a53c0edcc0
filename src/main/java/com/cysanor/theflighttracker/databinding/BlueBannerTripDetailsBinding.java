/*
 * Binds blue_banner_trip_details, a MotionLayout root with two TextViews, textView16 and
 * textView17. bind looks both up below the root, then stores the root twice: privately as rootView
 * for getRoot, and publicly as view2. The inflate overloads only create the view tree and delegate
 * to bind.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class BlueBannerTripDetailsBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final MotionLayout view2;

  private BlueBannerTripDetailsBinding(@NonNull MotionLayout rootView,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull MotionLayout view2) {
    this.rootView = rootView;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueBannerTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueBannerTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blue_banner_trip_details, parent, false);
    // The inflation above never attaches, and addView is called on parent directly, so
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueBannerTripDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textView16;
      // The ids are checked in order, so if neither TextView exists the exception reports
      // textView16.
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById never matches the root itself, so the
      // root is taken by cast. view2 and getRoot() return the same MotionLayout object.
      MotionLayout view2 = (MotionLayout) rootView;

      return new BlueBannerTripDetailsBinding((MotionLayout) rootView, textView16, textView17, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
