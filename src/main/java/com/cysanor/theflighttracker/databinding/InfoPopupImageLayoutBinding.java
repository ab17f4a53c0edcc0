/*
 * Binds an image popup layout whose root is a NestedScrollView holding one required ImageView.
 * bind looks up the image by id and throws if it is absent; the scroll view is taken from the root
 * itself, so rootView and nestedScrollView always refer to the same object.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class InfoPopupImageLayoutBinding implements ViewBinding {
  /**
   * Same object as nestedScrollView, since bind passes the root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView infoPopupImage;

  /**
   * Public handle to the root, equal to what getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Private, so instances come only from bind.
   */
  private InfoPopupImageLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView infoPopupImage, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.infoPopupImage = infoPopupImage;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static InfoPopupImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static InfoPopupImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_popup_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPopupImageLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    // findChildViewById searches the root's descendants, not the root, which is why only the image
    // is looked up by id.
    missingId: {
      id = R.id.info_popup_image;
      ImageView infoPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupImage == null) {
        break missingId;
      }

      // The root view itself is the bound scroll view.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // Both casts require the root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new InfoPopupImageLayoutBinding((NestedScrollView) rootView, infoPopupImage,
          nestedScrollView);
    }
    // The only lookup is the image, so this message can name only info_popup_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
