/*
 * Binds the allflights_list_fragment layout, whose LinearLayout root contains one included view
 * with the id root_list_fragment. That child is handed to ListFragmentBinding.bind, so callers
 * reach its views through the nested rootListFragment binding rather than through this class. Both
 * inflate overloads funnel into bind, which throws NullPointerException naming the id when the
 * child is absent.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class AllflightsListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListFragmentBinding rootListFragment;

  private AllflightsListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListFragmentBinding rootListFragment) {
    this.rootView = rootView;
    this.rootListFragment = rootListFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllflightsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllflightsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.allflights_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllflightsListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.root_list_fragment;
      // Looked up as a plain View because typed access to its contents comes from the nested
      // binding built next.
      View rootListFragment = ViewBindings.findChildViewById(rootView, id);
      if (rootListFragment == null) {
        break missingId;
      }
      ListFragmentBinding binding_rootListFragment = ListFragmentBinding.bind(rootListFragment);

      // The cast requires the layout's top element to be a LinearLayout; otherwise binding fails
      // with ClassCastException.
      return new AllflightsListFragmentBinding((LinearLayout) rootView, binding_rootListFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
