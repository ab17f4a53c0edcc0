/*
 * Binds the views of the ccpa_dialog_fragment layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each child by id, wraps the two included sub-layouts in their own binding classes,
 * and builds the instance through the private constructor. All fields are final and set once. If
 * any required child is absent, bind throws instead of returning a partial binding.
 */
package com.cysanor.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.gdpr.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class CcpaDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker agepicker;

  @NonNull
  public final ScrollView background;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final ConstraintLayout buttonbackground;

  /**
   * Holds the included view with id extratext, wrapped by CcpaDialogText2Binding.bind rather than
   * stored as a raw View.
   */
  @NonNull
  public final CcpaDialogText2Binding extratext;

  /**
   * Holds the view with id include, wrapped in the same way by
   * CcpaDialogToggleQuestionBinding.bind.
   */
  @NonNull
  public final CcpaDialogToggleQuestionBinding include;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  private CcpaDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker agepicker, @NonNull ScrollView background, @NonNull Button button,
      @NonNull Button button2, @NonNull ConstraintLayout buttonbackground,
      @NonNull CcpaDialogText2Binding extratext, @NonNull CcpaDialogToggleQuestionBinding include,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.agepicker = agepicker;
    this.background = background;
    this.button = button;
    this.button2 = button2;
    this.buttonbackground = buttonbackground;
    this.extratext = extratext;
    this.include = include;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcpaDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CcpaDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout root itself rather
    // than the parent. Any attaching is done explicitly below, and a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.ccpa_dialog_fragment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcpaDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that was not found. Reaching the return inside the block means all ten
    // children were found.
    missingId: {
      id = R.id.agepicker;
      NumberPicker agepicker = ViewBindings.findChildViewById(rootView, id);
      if (agepicker == null) {
        break missingId;
      }

      id = R.id.background;
      ScrollView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonbackground;
      ConstraintLayout buttonbackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonbackground == null) {
        break missingId;
      }

      id = R.id.extratext;
      // Found as a plain View because its concrete type belongs to the included layout. The nested
      // binding class then wraps it.
      View extratext = ViewBindings.findChildViewById(rootView, id);
      if (extratext == null) {
        break missingId;
      }
      CcpaDialogText2Binding binding_extratext = CcpaDialogText2Binding.bind(extratext);

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      CcpaDialogToggleQuestionBinding binding_include = CcpaDialogToggleQuestionBinding.bind(include);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, so bind
      // must be given the root of this layout.
      return new CcpaDialogFragmentBinding((ConstraintLayout) rootView, agepicker, background,
          button, button2, buttonbackground, binding_extratext, binding_include, textView,
          textView2, textView4);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so a missing
    // button2 is reported by its resource name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
