/*
 * Binds the faq_wrapper layout, a ConstraintLayout root holding one WebView, and exposes that
 * WebView as faqWebview. inflate builds the tree, and bind looks up the WebView by id, returning
 * the holder or throwing if it is absent.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FaqWrapperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView faqWebview;

  /**
   * Both references are fixed at construction, so a new view tree needs a new holder from inflate
   * or bind.
   */
  private FaqWrapperBinding(@NonNull ConstraintLayout rootView, @NonNull WebView faqWebview) {
    this.rootView = rootView;
    this.faqWebview = faqWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqWrapperBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child the block has one exit path, and a missing faq_webview is the
    // only lookup failure that reaches the throw.
    missingId: {
      id = R.id.faq_webview;
      WebView faqWebview = ViewBindings.findChildViewById(rootView, id);
      if (faqWebview == null) {
        break missingId;
      }

      return new FaqWrapperBinding((ConstraintLayout) rootView, faqWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
