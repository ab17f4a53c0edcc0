/*
 * Wraps the layover_info_decoration layout so callers reach its views through fields instead of
 * repeated lookups. Either inflate method builds the view tree and hands it to bind. bind finds
 * each required child by id and wraps the layover_info_button child in its own
 * LayoverInfoButtonBinding. If a child is absent, it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * View Binding 类，用于给布局中的视图提供直接的引用
 **/
public final class LayoverInfoDecorationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final LayoverInfoButtonBinding layoverInfoButton;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind passes the cast root view for
   * both arguments.
   */
  @NonNull
  public final ConstraintLayout root;

  private LayoverInfoDecorationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dottedLine, @NonNull LayoverInfoButtonBinding layoverInfoButton,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.layoverInfoButton = layoverInfoButton;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoverInfoDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoverInfoDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only supplies layout params. Attaching
    // happens below, so calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layover_info_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoverInfoDecorationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves id naming the first
    // missing view. For example, with dotted_line present and layover_info_button absent, the
    // message names layover_info_button.
    missingId: {
      id = R.id.dotted_line;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.layover_info_button;
      View layoverInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (layoverInfoButton == null) {
        break missingId;
      }
      LayoverInfoButtonBinding binding_layoverInfoButton = LayoverInfoButtonBinding.bind(layoverInfoButton);

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new LayoverInfoDecorationBinding((ConstraintLayout) rootView, dottedLine,
          binding_layoverInfoButton, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
