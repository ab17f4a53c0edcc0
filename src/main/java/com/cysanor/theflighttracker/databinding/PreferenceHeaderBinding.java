/*
 * Binds a header layout of ten child views, mostly TextViews plus an ImageView and a
 * LottieAnimationView, under a ConstraintLayout root. inflate builds the layout and passes it to
 * bind. bind finds each child by id in a fixed order and throws a NullPointerException naming the
 * first one that is absent. Every field is final and set only through the private constructor, so
 * a returned instance cannot be left partly bound.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cysanor.theflighttracker.R;

public final class PreferenceHeaderBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appname;

  @NonNull
  public final ImageView editUsername;

  @NonNull
  public final TextView flightsstored;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the view under R.id.imageView7 must
   * be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView imageView7;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView username;

  /**
   * Argument order must match the order in which bind passes values. Several adjacent parameters
   * share the TextView type, so swapping two of them would still compile but would bind the wrong
   * views.
   */
  private PreferenceHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appname,
      @NonNull ImageView editUsername, @NonNull TextView flightsstored,
      @NonNull LottieAnimationView imageView7, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView username) {
    this.rootView = rootView;
    this.appname = appname;
    this.editUsername = editUsername;
    this.flightsstored = flightsstored;
    this.imageView7 = imageView7;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout parameters for the root while it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true. addView attaches it
    // afterwards and throws if parent is null.
    View root = inflater.inflate(R.layout.preference_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks follow the field order. If textView13 is the first missing view, the block exits with
    // id equal to R.id.textView13, and textView14, textView15 and username are not looked up.
    missingId: {
      id = R.id.appname;
      TextView appname = ViewBindings.findChildViewById(rootView, id);
      if (appname == null) {
        break missingId;
      }

      id = R.id.edit_username;
      ImageView editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.flightsstored;
      TextView flightsstored = ViewBindings.findChildViewById(rootView, id);
      if (flightsstored == null) {
        break missingId;
      }

      id = R.id.imageView7;
      LottieAnimationView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups pass, so a wrong root type
      // shows up as ClassCastException here.
      return new PreferenceHeaderBinding((ConstraintLayout) rootView, appname, editUsername,
          flightsstored, imageView7, textView11, textView12, textView13, textView14, textView15,
          username);
    }
    // The resource name is resolved only on failure, so a successful bind never calls
    // getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
