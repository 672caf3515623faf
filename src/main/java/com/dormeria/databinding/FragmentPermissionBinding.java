/*
 * Binds fragment_permission's later and request buttons under a LinearLayout root. Only the
 * three-argument inflate is offered; it adds the root to the parent only when attachToParent is
 * true. bind then looks up laterButton and requestButton in that order.
 */
package com.dormeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormeria.app.R;

public final class FragmentPermissionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button laterButton;

  public final Button requestButton;

  private FragmentPermissionBinding(LinearLayout rootView, Button laterButton,
      Button requestButton) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.requestButton = requestButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPermissionBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first missing button, checking
    // laterButton before requestButton.
    missingId: {
      id = R.id.laterButton;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.requestButton;
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentPermissionBinding((LinearLayout) rootView, laterButton, requestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
