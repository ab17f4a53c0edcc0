/*
 * Binds boardingpass_info, a ConstraintLayout holding four TextViews (the passenger and seat
 * title/value fields), boardingpassImage and progressBar. All six are plain views looked up
 * directly below the root, with no nested bindings. bind checks them in field order and throws
 * NullPointerException with the first absent id. The class can be inflated alone or bound from the
 * boardingpass_info child of BoardingPassBinding.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class BoardingpassInfoBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boardingPassPassengerTitle;

  @NonNull
  public final TextView boardingPassPassengerValue;

  @NonNull
  public final TextView boardingPassSeatTitle;

  @NonNull
  public final TextView boardingPassSeatValue;

  @NonNull
  public final ImageView boardingpassImage;

  @NonNull
  public final ProgressBar progressBar;

  private BoardingpassInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boardingPassPassengerTitle, @NonNull TextView boardingPassPassengerValue,
      @NonNull TextView boardingPassSeatTitle, @NonNull TextView boardingPassSeatValue,
      @NonNull ImageView boardingpassImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.boardingPassPassengerTitle = boardingPassPassengerTitle;
    this.boardingPassPassengerValue = boardingPassPassengerValue;
    this.boardingPassSeatTitle = boardingPassSeatTitle;
    this.boardingPassSeatValue = boardingPassSeatValue;
    this.boardingpassImage = boardingpassImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingpassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingpassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return parent instead of the new view, so attaching is done
    // separately and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.boardingpass_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingpassInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.boarding_pass_passenger_title;
      // findChildViewById is generic, so the declared type acts as an unchecked cast. If the view
      // with this id is not a TextView, the assignment throws ClassCastException instead of
      // reaching the null check.
      TextView boardingPassPassengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassPassengerTitle == null) {
        break missingId;
      }

      id = R.id.boarding_pass_passenger_value;
      TextView boardingPassPassengerValue = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassPassengerValue == null) {
        break missingId;
      }

      id = R.id.boarding_pass_seat_title;
      TextView boardingPassSeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassSeatTitle == null) {
        break missingId;
      }

      id = R.id.boarding_pass_seat_value;
      TextView boardingPassSeatValue = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassSeatValue == null) {
        break missingId;
      }

      // This is the fifth check. If boardingpass_image and progressBar are both absent, the four
      // TextViews are found first, then the block exits here and the message names
      // boardingpass_image.
      id = R.id.boardingpass_image;
      ImageView boardingpassImage = ViewBindings.findChildViewById(rootView, id);
      if (boardingpassImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Construction happens only after every lookup has succeeded, so a returned binding never
      // holds a null field.
      return new BoardingpassInfoBinding((ConstraintLayout) rootView, boardingPassPassengerTitle,
          boardingPassPassengerValue, boardingPassSeatTitle, boardingPassSeatValue, boardingpassImage,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
