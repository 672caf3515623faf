/*
 * Binds the app_bar_progress layout, whose root is itself an AppBarLayout holding a progress bar
 * and an included toolbar layout. bind casts the root and finds the progress bar and the include's
 * root by id. It then hands the include to ToolbarLayoutBinding.bind, so the nested views are
 * reached through toolbarLayout.
 */
package com.dormeria.feature.user.referrals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.appbar.AppBarLayout;

import includes.ToolbarLayoutBinding;

public final class AppBarProgressBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar appProgressBar;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private AppBarProgressBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ProgressBar appProgressBar, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appProgressBar = appProgressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // appBarLayout needs no lookup because it is the root, so appBarLayout and getRoot return
      // the same view. A root of another type throws ClassCastException here, before any id is
      // checked.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.appProgressBar;
      ProgressBar appProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The include is found as a plain View because its typed fields belong to the nested
      // binding. A missing include is reported like any other missing id.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include is bound only after its root is found. Any checks on the include's own
      // children are left to ToolbarLayoutBinding.bind.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new AppBarProgressBinding((AppBarLayout) rootView, appBarLayout, appProgressBar,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
