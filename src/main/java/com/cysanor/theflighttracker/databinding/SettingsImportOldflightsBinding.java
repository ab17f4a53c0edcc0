/*
 * Binds the settings_import_oldflights layout to typed fields. inflate turns the layout into a
 * view tree and passes it to bind. bind looks up each required child by id and builds an immutable
 * holder, or throws naming the first id it could not find. Callers can inflate here or hand an
 * already inflated root to bind; either way every field points into that one tree, and getRoot
 * returns its top view.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class SettingsImportOldflightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final ImageView imageView5;

  /**
   * Same object as rootView and getRoot(). bind fills it by casting the root rather than by
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView4;

  private SettingsImportOldflightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button6, @NonNull Button button7, @NonNull ImageView imageView5,
      @NonNull ConstraintLayout root, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.button6 = button6;
    this.button7 = button7;
    this.imageView5 = imageView5;
    this.root = root;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsImportOldflightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsImportOldflightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a non-null parent only supplies layout params. The view
    // is attached below only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.settings_import_oldflights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsImportOldflightsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each one sets id before searching, so after a break id holds
    // the missing view. With button6 present and button7 absent, the message names button7 and
    // imageView5 is never checked.
    missingId: {
      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the child lookup scans only inside rootView. A
      // root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new SettingsImportOldflightsBinding((ConstraintLayout) rootView, button6, button7,
          imageView5, root, textView4);
    }
    // Turns the numeric id into its resource name, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
