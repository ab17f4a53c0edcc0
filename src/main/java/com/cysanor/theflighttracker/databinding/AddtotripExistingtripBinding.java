/*
 * Binds one row of the add-to-trip list that shows an existing trip. inflate builds the view tree
 * and hands its root to bind, which finds the checkbox and then the text by id and keeps them in
 * final fields.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Typed references to the addtotrip_existingtrip layout: a trip's name and its checkbox.
 */
public final class AddtotripExistingtripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView text;

  private AddtotripExistingtripBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddtotripExistingtripBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddtotripExistingtripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and added by hand afterwards, so bind receives the
    // layout's own root; attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.addtotrip_existingtrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddtotripExistingtripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new AddtotripExistingtripBinding((LinearLayout) rootView, checkbox, text);
    }
    // Reached only through a break: id holds the first id not found, and its resource name goes
    // into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
