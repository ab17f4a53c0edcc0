/*
 * Holds typed references to the views of the widget_config_layout layout: a LinearLayout root with
 * five required descendants, a LinearLayout, Button, ImageView and TextView whose IDs begin with
 * emptyView, plus a RecyclerView. The inflate methods build the tree and pass it to bind. bind
 * looks up the five views by ID in order and throws on the first one absent; otherwise the private
 * constructor stores them and getRoot returns the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class WidgetConfigLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Button emptyViewButton;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewText;

  /**
   * Found under the resource ID widget_config_flightlist; the field name is that ID in camel case.
   */
  @NonNull
  public final RecyclerView widgetConfigFlightlist;

  private WidgetConfigLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull Button emptyViewButton,
      @NonNull ImageView emptyViewImage, @NonNull TextView emptyViewText,
      @NonNull RecyclerView widgetConfigFlightlist) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewButton = emptyViewButton;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewText = emptyViewText;
    this.widgetConfigFlightlist = widgetConfigFlightlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so it only supplies layout params and bind
    // receives the layout's root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.widget_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that failed, skipping the constructor
    // call.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewButton;
      Button emptyViewButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewButton == null) {
        break missingId;
      }

      id = R.id.emptyViewImage;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.emptyViewText;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.widget_config_flightlist;
      RecyclerView widgetConfigFlightlist = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigFlightlist == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a LinearLayout; this happens
      // only after all five lookups succeed.
      return new WidgetConfigLayoutBinding((LinearLayout) rootView, emptyView, emptyViewButton,
          emptyViewImage, emptyViewText, widgetConfigFlightlist);
    }
    // id still holds the ID of the first failed lookup, for example R.id.emptyViewImage when the
    // first two succeed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
