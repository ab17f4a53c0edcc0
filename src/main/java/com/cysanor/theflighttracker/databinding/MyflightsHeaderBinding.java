/*
 * Binds the myflights_header layout, a LinearLayout root with a Button, an ImageView and a
 * TextView. Callers either inflate it, which creates the tree without attaching and then binds it,
 * or call bind on an existing view. bind checks the three ids in order and throws at the first
 * absent one, so a returned binding has all three fields set.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class MyflightsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button listHeaderButton;

  @NonNull
  public final ImageView listHeaderImage;

  @NonNull
  public final TextView listHeaderText;

  private MyflightsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Button listHeaderButton, @NonNull ImageView listHeaderImage,
      @NonNull TextView listHeaderText) {
    this.rootView = rootView;
    this.listHeaderButton = listHeaderButton;
    this.listHeaderImage = listHeaderImage;
    this.listHeaderText = listHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyflightsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyflightsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the add is done below so that this method
    // still binds the LinearLayout root.
    View root = inflater.inflate(R.layout.myflights_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyflightsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id names the step in progress, so if list_header_image and list_header_text are both absent
    // the message names list_header_image.
    missingId: {
      id = R.id.list_header_button;
      Button listHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderButton == null) {
        break missingId;
      }

      id = R.id.list_header_image;
      ImageView listHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderImage == null) {
        break missingId;
      }

      id = R.id.list_header_text;
      TextView listHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root other than a LinearLayout.
      return new MyflightsHeaderBinding((LinearLayout) rootView, listHeaderButton, listHeaderImage,
          listHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
