/*
 * Wraps a layout made of a single EditText with no children to bind, so the root view is also the
 * binding's only field.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysanor.theflighttracker.R;

public final class DevmenuEdittextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private DevmenuEdittextBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static DevmenuEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached EditText with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevmenuEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView after it attaches only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.devmenu_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevmenuEdittextBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming the parameter, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an EditText fails this cast with ClassCastException.
    return new DevmenuEdittextBinding((EditText) rootView);
  }
}
