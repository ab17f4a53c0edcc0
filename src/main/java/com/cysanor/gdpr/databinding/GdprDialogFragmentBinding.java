/*
 * Inflates or wraps the dialog fragment's layout and exposes its root FrameLayout and the
 * SwipeSetViewPager inside it. Both inflate overloads end in bind, which finds the pager by id and
 * throws NullPointerException naming that id when it is absent.
 */
package com.cysanor.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.gdpr.R;
import com.cysanor.gdpr.SwipeSetViewPager;

/**
 * Holds the views of R.layout.gdpr_dialog_fragment, looked up once by id.
 */
public final class GdprDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeSetViewPager gdprViewpager;

  private GdprDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull SwipeSetViewPager gdprViewpager) {
    this.rootView = rootView;
    this.gdprViewpager = gdprViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdprDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. The root is
    // added below by addView when asked, and bind then runs on the root the same way whether it
    // was attached or not.
    View root = inflater.inflate(R.layout.gdpr_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdprDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.gdpr_viewpager;
      SwipeSetViewPager gdprViewpager = ViewBindings.findChildViewById(rootView, id);
      if (gdprViewpager == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root fails here with
      // ClassCastException.
      return new GdprDialogFragmentBinding((FrameLayout) rootView, gdprViewpager);
    }
    // Reached only by break. id still holds the lookup that failed, so getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
