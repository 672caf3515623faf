/*
 * Binds the app_bar_toolbar layout, a FrameLayout root with one required Toolbar child. inflate
 * builds the layout, adds it to the parent when asked and delegates to bind, which throws a
 * NullPointerException naming appBarToolbar if that child is absent. FragmentStationsBinding calls
 * bind directly on its included toolbarLayout view.
 */
package com.dormeria.feature.ride.stations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import com.dormeria.app.R;

public final class AppBarToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar appBarToolbar;

  private AppBarToolbarBinding(@NonNull FrameLayout rootView, @NonNull Toolbar appBarToolbar) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      Toolbar appBarToolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }

      // Reached only when the Toolbar was found; the cast throws ClassCastException if the given
      // root is not a FrameLayout.
      return new AppBarToolbarBinding((FrameLayout) rootView, appBarToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
