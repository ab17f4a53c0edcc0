/*
 * Binds a map screen layout whose root is a MotionLayout, exposing its RecyclerView list and its
 * MapView. inflate builds the layout and passes it to bind. bind finds the two children by id, the
 * list first and then the map, and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.cysanor.theflighttracker.R;

public final class PlanesMap2Binding implements ViewBinding {

  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final MapView mapview;

  /**
   * Same object as rootView: bind fills both from the one passed view, so this public field and
   * getRoot return the same MotionLayout.
   */
  @NonNull
  public final MotionLayout root;

  private PlanesMap2Binding(@NonNull MotionLayout rootView, @NonNull RecyclerView detailsList,
      @NonNull MapView mapview, @NonNull MotionLayout root) {
    this.rootView = rootView;
    this.detailsList = detailsList;
    this.mapview = mapview;
    this.root = root;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanesMap2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanesMap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and a parent only shapes the root's layout parameters.
    // With attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.planes_map2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanesMap2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.details_list;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      // The root itself is taken by cast rather than found as a child, so it has no missing check
      // and cannot cause the NullPointerException. A root that is not a MotionLayout throws
      // ClassCastException here.
      MotionLayout root = (MotionLayout) rootView;

      return new PlanesMap2Binding((MotionLayout) rootView, detailsList, mapview, root);
    }
    // Reached only from a break, when id holds details_list or mapview, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
