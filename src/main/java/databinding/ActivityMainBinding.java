/*
 * Binds the activity_main layout, whose root is itself the DrawerLayout: bind casts the root
 * instead of looking it up, then finds the navigation view and the coordinator layout below it and
 * throws with the first missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.dormeria.ui.widgets.NavigationView;

/**
 * Binding for activity_main: the drawer with the workflow container and the navigation view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Always the root view itself, never a child found by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  /**
   * The navigation view under the name the workflow container uses.
   */
  @NonNull
  public final NavigationView drawerMenu;

  @NonNull
  public final CoordinatorLayout rootCoordinatorLayout;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView, @NonNull CoordinatorLayout rootCoordinatorLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.drawerMenu = navigationView;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the DrawerLayout root that bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class throws ClassCastException even if both
      // children exist.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Example: if navigation_view is missing, id stays R.id.navigation_view and the coordinator
      // lookup never runs.
      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.root_coordinator_layout;
      CoordinatorLayout rootCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootCoordinatorLayout == null) {
        break missingId;
      }

      // The root is cast twice, once above as drawerLayout and once here, so the rootView and
      // drawerLayout arguments are the same object.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, navigationView,
          rootCoordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
