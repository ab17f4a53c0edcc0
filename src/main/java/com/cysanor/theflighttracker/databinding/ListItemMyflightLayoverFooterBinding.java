/*
 * Gives typed access to list_item_myflight_layover_footer: two TextViews and a separator view
 * under a ConstraintLayout root. ListItemFlightresultsNewBinding.bind builds one for its
 * layoverFooter include, and inflate can build one alone. bind checks layover_amount,
 * layover_title and separator in that order and constructs the instance only when all three are
 * found.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class ListItemMyflightLayoverFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView layoverAmount;

  @NonNull
  public final TextView layoverTitle;

  /**
   * Typed only as View, so any view class with the separator id passes the lookup.
   */
  @NonNull
  public final View separator;

  private ListItemMyflightLayoverFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoverAmount, @NonNull TextView layoverTitle, @NonNull View separator) {
    this.rootView = rootView;
    this.layoverAmount = layoverAmount;
    this.layoverTitle = layoverTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyflightLayoverFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyflightLayoverFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below attaches the view, not
    // the inflater.
    View root = inflater.inflate(R.layout.list_item_myflight_layover_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyflightLayoverFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layover_amount;
      TextView layoverAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoverAmount == null) {
        break missingId;
      }

      id = R.id.layover_title;
      TextView layoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoverTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException after all three
      // lookups pass.
      return new ListItemMyflightLayoverFooterBinding((ConstraintLayout) rootView, layoverAmount,
          layoverTitle, separator);
    }
    // With layover_amount found and layover_title absent, the message names layover_title and
    // separator is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
