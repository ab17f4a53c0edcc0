/*
 * Wraps R.layout.iab_detail_layer_new, a LinearLayout holding a detail panel: close and info
 * buttons, a name label, six description texts, a scrollcheat text and a ScrollView. Instances are
 * built only through the static methods. Both inflate overloads inflate detached, add the root to
 * parent when attachToParent is true, and pass it to bind. bind resolves the eleven views by id in
 * field order and throws NullPointerException naming the first missing one, so a binding never
 * holds a null view.
 */
package com.cysanor.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.gdpr.R;

/**
 * Holds the views of R.layout.iab_detail_layer_new, looked up once by id.
 */
public final class IabDetailLayerNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button detailclose;

  @NonNull
  public final TextView detailname;

  /**
   * The six description fields map to the ids detailview_description1 to detailview_description6;
   * the field names drop the underscore.
   */
  @NonNull
  public final TextView detailviewDescription1;

  @NonNull
  public final TextView detailviewDescription2;

  @NonNull
  public final TextView detailviewDescription3;

  @NonNull
  public final TextView detailviewDescription4;

  @NonNull
  public final TextView detailviewDescription5;

  @NonNull
  public final TextView detailviewDescription6;

  @NonNull
  public final Button iabDetailclickinfo;

  /**
   * Bound as a plain TextView like the descriptions; the binding gives it no other role.
   */
  @NonNull
  public final TextView scrollcheat;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private IabDetailLayerNewBinding(@NonNull LinearLayout rootView, @NonNull Button detailclose, @NonNull TextView detailname, @NonNull TextView detailviewDescription1, @NonNull TextView detailviewDescription2, @NonNull TextView detailviewDescription3, @NonNull TextView detailviewDescription4, @NonNull TextView detailviewDescription5, @NonNull TextView detailviewDescription6, @NonNull Button iabDetailclickinfo, @NonNull TextView scrollcheat, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.detailclose = detailclose;
    this.detailname = detailname;
    this.detailviewDescription1 = detailviewDescription1;
    this.detailviewDescription2 = detailviewDescription2;
    this.detailviewDescription3 = detailviewDescription3;
    this.detailviewDescription4 = detailviewDescription4;
    this.detailviewDescription5 = detailviewDescription5;
    this.detailviewDescription6 = detailviewDescription6;
    this.iabDetailclickinfo = iabDetailclickinfo;
    this.scrollcheat = scrollcheat;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IabDetailLayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IabDetailLayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached separately below, so here
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.iab_detail_layer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IabDetailLayerNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step sets id before its lookup, so that on break id names the view that was missing.
      id = R.id.detailclose;
      Button detailclose = ViewBindings.findChildViewById(rootView, id);
      if (detailclose == null) {
        break missingId;
      }

      id = R.id.detailname;
      TextView detailname = ViewBindings.findChildViewById(rootView, id);
      if (detailname == null) {
        break missingId;
      }

      id = R.id.detailview_description1;
      TextView detailviewDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (detailviewDescription1 == null) {
        break missingId;
      }

      id = R.id.detailview_description2;
      TextView detailviewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (detailviewDescription2 == null) {
        break missingId;
      }

      id = R.id.detailview_description3;
      TextView detailviewDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (detailviewDescription3 == null) {
        break missingId;
      }

      id = R.id.detailview_description4;
      TextView detailviewDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (detailviewDescription4 == null) {
        break missingId;
      }

      id = R.id.detailview_description5;
      TextView detailviewDescription5 = ViewBindings.findChildViewById(rootView, id);
      if (detailviewDescription5 == null) {
        break missingId;
      }

      id = R.id.detailview_description6;
      TextView detailviewDescription6 = ViewBindings.findChildViewById(rootView, id);
      if (detailviewDescription6 == null) {
        break missingId;
      }

      // Resource id iab_detailclickinfo becomes the field iabDetailclickinfo. A missing info
      // button reports this id even if later views are also absent.
      id = R.id.iab_detailclickinfo;
      Button iabDetailclickinfo = ViewBindings.findChildViewById(rootView, id);
      if (iabDetailclickinfo == null) {
        break missingId;
      }

      id = R.id.scrollcheat;
      TextView scrollcheat = ViewBindings.findChildViewById(rootView, id);
      if (scrollcheat == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The LinearLayout cast is the one check not made by id; a layout whose root is another type
      // throws ClassCastException here.
      return new IabDetailLayerNewBinding((LinearLayout) rootView, detailclose, detailname, detailviewDescription1, detailviewDescription2, detailviewDescription3, detailviewDescription4, detailviewDescription5, detailviewDescription6, iabDetailclickinfo, scrollcheat, scrollview);
    }
    // getResourceName turns the int id into a full name of the form package:id/name, which goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
