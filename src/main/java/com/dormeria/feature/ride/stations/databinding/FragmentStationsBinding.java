/*
 * Binds fragment_stations, a LinearLayout root holding an AppBarLayout, a TabLayout, a ViewPager2
 * and an included toolbar layout. inflate builds the layout and delegates to bind, which looks up
 * the views by id. The toolbar view is then passed to AppBarToolbarBinding.bind, so its inner
 * Toolbar is reached through toolbarLayout.appBarToolbar.
 */
package com.dormeria.feature.ride.stations.databinding;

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

public final class FragmentStationsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabsViewPager;

  /**
   * A nested binding rather than a view; its root is the view found under toolbarLayout.
   */
  @NonNull
  public final AppBarToolbarBinding toolbarLayout;

  private FragmentStationsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 tabsViewPager, @NonNull AppBarToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.tabsViewPager = tabsViewPager;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stations, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationsBinding bind(@NonNull View rootView) {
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

      id = R.id.tabsViewPager;
      ViewPager2 tabsViewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabsViewPager == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View because it is handed to the nested binding instead of being stored
      // directly.
      View toolbarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This nested bind needs the view to be a FrameLayout containing appBarToolbar. If that
      // Toolbar is missing, its own exception names appBarToolbar rather than toolbarLayout, and
      // this block's error path is not reached.
      AppBarToolbarBinding binding_toolbarLayout = AppBarToolbarBinding.bind(toolbarLayout);

      return new FragmentStationsBinding((LinearLayout) rootView, appBarLayout, tabLayout, tabsViewPager, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
