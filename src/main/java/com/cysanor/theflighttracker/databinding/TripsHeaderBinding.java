/*
 * Gives typed access to the button, image and text views of the trips_header layout, whose root is
 * a LinearLayout. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * each child by id and either builds the holder or throws, naming the first absent id. The
 * constructor runs only after all three lookups return non-null, so every instance holds three set
 * references. Callers may also call bind directly on a view that was inflated elsewhere.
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

public final class TripsHeaderBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which is typed as LinearLayout so that callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button listHeaderButton;

  @NonNull
  public final ImageView listHeaderImage;

  @NonNull
  public final TextView listHeaderText;

  private TripsHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button listHeaderButton,
      @NonNull ImageView listHeaderImage, @NonNull TextView listHeaderText) {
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
  public static TripsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned value as the new root. With attach set
    // to true the inflater would return the parent instead, and bind would then search the wrong
    // tree. The parent is still passed so that its layout params apply to the root.
    View root = inflater.inflate(R.layout.trips_header, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripsHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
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

      // The cast only holds if the layout's root is a LinearLayout; a root of another type fails
      // here with a ClassCastException.
      return new TripsHeaderBinding((LinearLayout) rootView, listHeaderButton, listHeaderImage,
          listHeaderText);
    }
    // Only the first missing id is reported, e.g.
    // "com.cysanor.theflighttracker:id/list_header_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
