/*
 * Holds the views of the empty_list layout: a LinearLayout root with one ImageView and two
 * TextViews. Callers inflate through either overload or pass an existing tree to bind. bind checks
 * the three children in the order imageView10, textView19, textView21, and a successful return
 * means none of the public fields is null.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class EmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView21;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private EmptyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView10,
      @NonNull TextView textView19, @NonNull TextView textView21) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.textView19 = textView19;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only so the root's layout params match it; attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that failed, so code after the block
    // runs only when a view was missing.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      return new EmptyListBinding((LinearLayout) rootView, imageView10, textView19, textView21);
    }
    // If textView21 alone is missing, id still holds R.id.textView21, and getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
