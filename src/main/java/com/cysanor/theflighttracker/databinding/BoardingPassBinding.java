/*
 * Binds the boarding_pass layout: a FrameLayout root holding three included sections, two
 * Guidelines, and the root itself exposed as root. For each section, bind finds the section's view
 * below the root and passes it to that section's own bind (BoardingpassHeaderBinding,
 * BoardingpassInfoBinding, BoardingpassTimeHeaderBinding). The whole boarding pass is therefore
 * resolved in one call, and each nested lookup searches only its own subtree. A failure here or in
 * any nested bind surfaces as a NullPointerException naming the missing id.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class BoardingPassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoardingpassHeaderBinding boardingpassHeader;

  @NonNull
  public final BoardingpassInfoBinding boardingpassInfo;

  @NonNull
  public final BoardingpassTimeHeaderBinding boardingpassTimeHeader;

  @NonNull
  public final Guideline leftMargin;

  @NonNull
  public final Guideline rightMargin;

  /**
   * Same object as rootView, which getRoot also returns.
   */
  @NonNull
  public final FrameLayout root;

  private BoardingPassBinding(@NonNull FrameLayout rootView,
      @NonNull BoardingpassHeaderBinding boardingpassHeader,
      @NonNull BoardingpassInfoBinding boardingpassInfo,
      @NonNull BoardingpassTimeHeaderBinding boardingpassTimeHeader, @NonNull Guideline leftMargin,
      @NonNull Guideline rightMargin, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.boardingpassHeader = boardingpassHeader;
    this.boardingpassInfo = boardingpassInfo;
    this.boardingpassTimeHeader = boardingpassTimeHeader;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boarding_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.boardingpass_header;
      View boardingpassHeader = ViewBindings.findChildViewById(rootView, id);
      if (boardingpassHeader == null) {
        break missingId;
      }
      // The nested bind runs before the next id is assigned. An exception thrown inside it names
      // an id from the header layout, such as closeButton, rather than one of this layout's ids.
      BoardingpassHeaderBinding binding_boardingpassHeader = BoardingpassHeaderBinding.bind(boardingpassHeader);

      id = R.id.boardingpass_info;
      View boardingpassInfo = ViewBindings.findChildViewById(rootView, id);
      if (boardingpassInfo == null) {
        break missingId;
      }
      BoardingpassInfoBinding binding_boardingpassInfo = BoardingpassInfoBinding.bind(boardingpassInfo);

      id = R.id.boardingpass_time_header;
      View boardingpassTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (boardingpassTimeHeader == null) {
        break missingId;
      }
      BoardingpassTimeHeaderBinding binding_boardingpassTimeHeader = BoardingpassTimeHeaderBinding.bind(boardingpassTimeHeader);

      id = R.id.leftMargin;
      // Guidelines are looked up like any other view and must be present. A missing leftMargin
      // aborts binding even though all three sections have already been bound.
      Guideline leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.rightMargin;
      Guideline rightMargin = ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      return new BoardingPassBinding((FrameLayout) rootView, binding_boardingpassHeader,
          binding_boardingpassInfo, binding_boardingpassTimeHeader, leftMargin, rightMargin, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
