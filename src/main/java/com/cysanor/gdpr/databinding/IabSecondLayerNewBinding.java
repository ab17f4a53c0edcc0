/*
 * Binds the customise-choices layout: a LinearLayout root holding three buttons, a title, a
 * RecyclerView and a togglecontainer LinearLayout. IABSecondaryLayer inflates it in onCreateView
 * with attachToParent false and returns getRoot. In onViewCreated it gives recyclerView its
 * adapter and layout manager and wires the buttons to going back, confirm and reject. In update it
 * sets the title and fills togglecontainer with switches. bind throws when the root is not a
 * LinearLayout or any of the six ids is missing, so every public field is non-null once a binding
 * exists.
 */
package com.cysanor.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.gdpr.R;

/**
 * Holds the views of R.layout.iab_second_layer_new, looked up once by id.
 */
public final class IabSecondLayerNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button gdprConsentRefuse;

  @NonNull
  public final Button iabAccept;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Filled at run time; IABSecondaryLayer adds one SwitchCompat per purpose and special feature
   * here.
   */
  @NonNull
  public final LinearLayout togglecontainer;

  private IabSecondLayerNewBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull Button gdprConsentRefuse, @NonNull Button iabAccept, @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull LinearLayout togglecontainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.gdprConsentRefuse = gdprConsentRefuse;
    this.iabAccept = iabAccept;
    this.recyclerView = recyclerView;
    this.title = title;
    this.togglecontainer = togglecontainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IabSecondLayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IabSecondLayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the container;
    // the fragment container attaches the returned view itself, which is why IABSecondaryLayer
    // passes false.
    View root = inflater.inflate(R.layout.iab_second_layer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IabSecondLayerNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below and stop at the first miss, with id still holding that view's
    // id. For instance, if recycler_view is missing, the three buttons are found and the message
    // names recycler_view.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gdpr_consent_refuse;
      Button gdprConsentRefuse = ViewBindings.findChildViewById(rootView, id);
      if (gdprConsentRefuse == null) {
        break missingId;
      }

      id = R.id.iab_accept;
      Button iabAccept = ViewBindings.findChildViewById(rootView, id);
      if (iabAccept == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.togglecontainer;
      LinearLayout togglecontainer = ViewBindings.findChildViewById(rootView, id);
      if (togglecontainer == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException.
      return new IabSecondLayerNewBinding((LinearLayout) rootView, backButton, gdprConsentRefuse, iabAccept, recyclerView, title, togglecontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
