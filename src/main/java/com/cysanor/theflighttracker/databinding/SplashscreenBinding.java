/*
 * Binds the splashscreen layout, a FrameLayout holding a background image and a Lottie animation
 * view, to typed fields. inflate builds the view tree and passes it to bind, which finds both
 * children by id or throws naming the first one missing. The root frame is exposed twice:
 * privately through getRoot and publicly as the rootView field.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cysanor.theflighttracker.R;

public final class SplashscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView splashscreenAnimation;

  private SplashscreenBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView background,
      @NonNull FrameLayout rootView, @NonNull LottieAnimationView splashscreenAnimation) {
    this.rootLayout = rootLayout;
    this.background = background;
    this.rootView = rootView;
    this.splashscreenAnimation = splashscreenAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes the layout params. Attaching happens below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search covers only views inside rootView.
      // The cast comes after the background lookup but before the animation lookup, so a wrong
      // root type is reported as a ClassCastException ahead of a missing animation view.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.splashscreen_animation;
      LottieAnimationView splashscreenAnimation = ViewBindings.findChildViewById(rootView, id);
      if (splashscreenAnimation == null) {
        break missingId;
      }

      return new SplashscreenBinding((FrameLayout) rootView, background, frameRoot,
          splashscreenAnimation);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
