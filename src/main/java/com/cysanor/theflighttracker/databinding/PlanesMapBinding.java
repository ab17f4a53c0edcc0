/*
 * Binds a map screen layout with a list, a map and two button-and-image pairs, all under a
 * MotionLayout root. inflate builds the layout and hands it to bind. bind looks up six children by
 * id in a fixed order, takes the root by cast, and throws a NullPointerException naming the first
 * child it cannot find. The resulting fields are final, so they keep pointing at the views of this
 * one inflation.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.cysanor.theflighttracker.R;

public final class PlanesMapBinding implements ViewBinding {

  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final Button layersButton;

  @NonNull
  public final ImageView layersButtonImage;

  @NonNull
  public final MapView mapview;

  /**
   * Holds the same MotionLayout as rootView, since bind sets both from the one passed view.
   */
  @NonNull
  public final MotionLayout root;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final ImageView settingsButtonImage;

  private PlanesMapBinding(@NonNull MotionLayout rootView, @NonNull RecyclerView detailsList,
      @NonNull Button layersButton, @NonNull ImageView layersButtonImage, @NonNull MapView mapview,
      @NonNull MotionLayout root, @NonNull Button settingsButton,
      @NonNull ImageView settingsButtonImage) {
    this.rootView = rootView;
    this.detailsList = detailsList;
    this.layersButton = layersButton;
    this.layersButtonImage = layersButtonImage;
    this.mapview = mapview;
    this.root = root;
    this.settingsButton = settingsButton;
    this.settingsButtonImage = settingsButtonImage;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanesMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanesMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and attaching is left to addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.planes_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanesMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.details_list;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.layersButton;
      Button layersButton = ViewBindings.findChildViewById(rootView, id);
      if (layersButton == null) {
        break missingId;
      }

      id = R.id.layersButtonImage;
      ImageView layersButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (layersButtonImage == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      // The cast sits between the mapview and settingsButton lookups, so the order decides which
      // error surfaces. A root that is not a MotionLayout and also lacks settingsButton throws
      // ClassCastException here, before the missing settingsButton can be reported.
      MotionLayout root = (MotionLayout) rootView;

      id = R.id.settingsButton;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settingsButtonImage;
      ImageView settingsButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonImage == null) {
        break missingId;
      }

      return new PlanesMapBinding((MotionLayout) rootView, detailsList, layersButton,
          layersButtonImage, mapview, root, settingsButton, settingsButtonImage);
    }
    // For example, when layersButton is found but layersButtonImage is not, id still holds
    // R.id.layersButtonImage, and that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
