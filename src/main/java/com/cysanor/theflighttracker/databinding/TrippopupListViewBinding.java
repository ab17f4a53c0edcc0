/*
 * Binds the trippopup_list_view layout, a LinearLayout root holding a RecyclerView triplist and
 * two views, view3 and view4. The inflate overloads inflate the layout and hand its root to bind.
 * bind casts the root, looks up the three children in that order and returns a binding with final
 * fields, or throws naming the first ID it could not find.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class TrippopupListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView; bind fills it from a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView triplist;

  /**
   * view3 and view4 are typed as plain View, so any view class satisfies their lookups.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private TrippopupListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView triplist, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.triplist = triplist;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrippopupListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrippopupListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trippopup_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrippopupListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before triplist is
      // searched.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.triplist;
      RecyclerView triplist = ViewBindings.findChildViewById(rootView, id);
      if (triplist == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new TrippopupListViewBinding((LinearLayout) rootView, linearLayout, triplist, view3,
          view4);
    }
    // If triplist and view3 are found but view4 is not, id holds R.id.view4 and its full resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
