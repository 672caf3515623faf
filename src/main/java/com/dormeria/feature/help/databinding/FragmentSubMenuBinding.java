/*
 * Binds fragment_sub_menu: a header include wrapped as HeaderBinding, a progress bar, a recycler
 * view and a status text, under a CoordinatorLayout root. inflate adds the root to the parent only
 * when attachToParent is true. bind then looks up the four IDs in order and throws
 * NullPointerException naming the first one not found.
 */
package com.dormeria.feature.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

import header.HeaderBinding;

public final class FragmentSubMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Exposes the included header through its own binding, not as a plain View.
   */
  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusTextView;

  private FragmentSubMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HeaderBinding headerBinding, @NonNull ProgressBar progressView,
      @NonNull RecyclerView recyclerView, @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_sub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error path reports the exact view that was missing.
    missingId: {
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header is bound before the later lookups, so this runs even when a later view is
      // missing and bind then throws.
      HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a CoordinatorLayout for the
      // cast.
      return new FragmentSubMenuBinding((CoordinatorLayout) rootView, binding_headerBinding,
          progressView, recyclerView, statusTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
