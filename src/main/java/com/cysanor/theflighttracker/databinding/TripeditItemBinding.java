/*
 * Binds the tripedit_item layout: a ConstraintLayout root with an ImageView
 * tripedit_item_containsflighticon and the TextViews tripedit_item_flightcount and
 * tripedit_item_triptitle. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up the three children in that order. Success yields a binding whose fields stay
 * fixed; the first missing child ends bind with an exception naming its resource.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class TripeditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tripeditItemContainsflighticon;

  @NonNull
  public final TextView tripeditItemFlightcount;

  @NonNull
  public final TextView tripeditItemTriptitle;

  /**
   * Private; bind supplies every view only after its null check.
   */
  private TripeditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tripeditItemContainsflighticon,
      @NonNull TextView tripeditItemFlightcount, @NonNull TextView tripeditItemTriptitle) {
    this.rootView = rootView;
    this.tripeditItemContainsflighticon = tripeditItemContainsflighticon;
    this.tripeditItemFlightcount = tripeditItemFlightcount;
    this.tripeditItemTriptitle = tripeditItemTriptitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripeditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives layout params during inflation. The inflated root, not parent, is what bind
   * receives, and it is added to parent only when attachToParent is true.
   */
  @NonNull
  public static TripeditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tripedit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripeditItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    // Lookups run in field order, so only the first missing child is reported even if several are
    // absent.
    missingId: {
      id = R.id.tripedit_item_containsflighticon;
      ImageView tripeditItemContainsflighticon = ViewBindings.findChildViewById(rootView, id);
      if (tripeditItemContainsflighticon == null) {
        break missingId;
      }

      id = R.id.tripedit_item_flightcount;
      TextView tripeditItemFlightcount = ViewBindings.findChildViewById(rootView, id);
      if (tripeditItemFlightcount == null) {
        break missingId;
      }

      id = R.id.tripedit_item_triptitle;
      TextView tripeditItemTriptitle = ViewBindings.findChildViewById(rootView, id);
      if (tripeditItemTriptitle == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout passes all three lookups but fails this cast
      // with ClassCastException.
      return new TripeditItemBinding((ConstraintLayout) rootView, tripeditItemContainsflighticon,
          tripeditItemFlightcount, tripeditItemTriptitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
