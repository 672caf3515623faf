/*
 * Binds the fragment_ixvi_lin layout to typed fields. inflate turns the layout into a view tree
 * and hands its root to bind. bind looks up the app bar, tab layout, pager and toolbar include by
 * id and builds the binding from them. The toolbar include is wrapped in its own
 * ToolbarLayoutBinding, and the first view not found stops the lookup with an exception that names
 * it.
 */
package com.dormeria.feature.ixvilin.databinding;

import includes.ToolbarLayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.dormeria.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentIxviLinBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private FragmentIxviLinBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIxviLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent,
    // while parent still supplies layout params. The addView call below then attaches it, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ixvi_lin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIxviLinBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup. After a break it therefore holds the id of the first
    // view not found, and the views after it are never checked.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include's root is wrapped by ToolbarLayoutBinding.bind, so the field gives typed
      // access to the toolbar's own children instead of a bare View.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The inflated root must be a LinearLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentIxviLinBinding((LinearLayout) rootView, appBarLayout, tabLayout, viewPager, binding_toolbarLayout);
    }
    // getResourceName turns the int id back into its qualified package:type/entry name. For
    // example, a missing tab layout yields a message ending in the tabLayout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
