/*
 * Gives typed access to the views of navigation_view, which has no root of its own. inflate
 * requires a parent, merges the layout's children into it and binds the parent as root. bind looks
 * up each required view by id, binds the included drawer header through
 * NavDrawerHeaderBinding.bind, and throws a NullPointerException naming the first view not found.
 */
package navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

/**
 * Binding for navigation_view, a merge layout: its views are added to the given parent, which is
 * also the root.
 */
public final class NavigationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView buildInfoTextView;

  /**
   * The build info view under the name the workflow container uses.
   */
  @NonNull
  public final TextView versionTextView;

  @NonNull
  public final TextView environmentTextView;

  @NonNull
  public final TextView imprintTextView;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final NavDrawerHeaderBinding navDrawerHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private NavigationViewBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull TextView buildInfoTextView, @NonNull TextView environmentTextView,
      @NonNull TextView imprintTextView, @NonNull Button logoutButton,
      @NonNull NavDrawerHeaderBinding navDrawerHeader, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buildInfoTextView = buildInfoTextView;
    // No separate view is looked up for versionTextView: both fields hold the same TextView, so
    // text set through either one shows in a single place.
    this.versionTextView = buildInfoTextView;
    this.environmentTextView = environmentTextView;
    this.imprintTextView = imprintTextView;
    this.logoutButton = logoutButton;
    this.navDrawerHeader = navDrawerHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null coming from Java. A merge layout cannot be
    // inflated without a parent, so null is rejected here first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout. The merged views
    // become the parent's direct children, and the parent itself is passed to bind as root.
    inflater.inflate(R.layout.navigation_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NavigationViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each stores its id first, so a break leaves id naming the
    // first missing view.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.build_info_text_view;
      TextView buildInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (buildInfoTextView == null) {
        break missingId;
      }

      id = R.id.environment_text_view;
      TextView environmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (environmentTextView == null) {
        break missingId;
      }

      id = R.id.imprint_text_view;
      TextView imprintTextView = ViewBindings.findChildViewById(rootView, id);
      if (imprintTextView == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header;
      View navDrawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeader == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so a view missing inside it throws from
      // NavDrawerHeaderBinding.bind before recyclerView is checked.
      NavDrawerHeaderBinding binding_navDrawerHeader = NavDrawerHeaderBinding.bind(navDrawerHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NavigationViewBinding(rootView, avatar, buildInfoTextView, environmentTextView,
          imprintTextView, logoutButton, binding_navDrawerHeader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
