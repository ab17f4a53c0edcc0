/*
 * Gives typed access to the views of the list_item_myflight_layover_header layout. inflate builds
 * the view tree and hands its root to bind, and bind can also be called on a view that is already
 * inflated. bind finds each required child by id and throws at the first one that is absent, so
 * every instance it returns has all fields set. The root can be reached both through getRoot and
 * through the public rootview field, and both hold the same ConstraintLayout.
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

public final class ListItemMyflightLayoverHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boardingpassLogo;

  @NonNull
  public final TextView headerDate;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final ImageView noteLogo;

  /**
   * Same object as rootView; both come from the one cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootview;

  private ListItemMyflightLayoverHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boardingpassLogo, @NonNull TextView headerDate,
      @NonNull ImageView headerLogo, @NonNull ImageView noteLogo,
      @NonNull ConstraintLayout rootview) {
    this.rootView = rootView;
    this.boardingpassLogo = boardingpassLogo;
    this.headerDate = headerDate;
    this.headerLogo = headerLogo;
    this.noteLogo = noteLogo;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyflightLayoverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyflightLayoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root rather than parent,
    // while parent still supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_myflight_layover_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyflightLayoverHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If header_date
    // and note_logo are both absent, the exception names header_date, which is checked first.
    missingId: {
      id = R.id.boardingpass_logo;
      ImageView boardingpassLogo = ViewBindings.findChildViewById(rootView, id);
      if (boardingpassLogo == null) {
        break missingId;
      }

      id = R.id.header_date;
      TextView headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.note_logo;
      ImageView noteLogo = ViewBindings.findChildViewById(rootView, id);
      if (noteLogo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the missing-view message.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      return new ListItemMyflightLayoverHeaderBinding((ConstraintLayout) rootView,
          boardingpassLogo, headerDate, headerLogo, noteLogo, rootview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
