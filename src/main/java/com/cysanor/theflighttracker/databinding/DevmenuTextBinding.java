/*
 * Binds the devmenu_text layout, whose root is itself a TextView, so the holder carries only that
 * view and getRoot returns it typed as TextView. Unlike the other holders, it has no children to
 * look up.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysanor.theflighttracker.R;

public final class DevmenuTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DevmenuTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevmenuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevmenuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devmenu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevmenuTextBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on, a null root is rejected here explicitly rather than failing
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other View type fails this cast with ClassCastException.
    return new DevmenuTextBinding((TextView) rootView);
  }
}
