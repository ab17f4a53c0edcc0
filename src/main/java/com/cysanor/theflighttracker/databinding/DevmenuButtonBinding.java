/*
 * Wraps a layout whose whole content is one Button, so the binding has no child fields and getRoot
 * returns that button.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysanor.theflighttracker.R;

public final class DevmenuButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Only reached through bind, which has already checked and cast the view.
   */
  private DevmenuButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static DevmenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevmenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching with a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.devmenu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevmenuButtonBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null check is the only validation before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a Button fails here with ClassCastException.
    return new DevmenuButtonBinding((Button) rootView);
  }
}
