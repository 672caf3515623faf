/*
 * Binds the app_bar layout to typed fields. inflate() inflates without attaching, then adds the
 * root to the parent itself when asked. bind() looks up the progress bar and the included toolbar
 * by id and throws if either is missing. The root doubles as the app bar, and toolbarInclude holds
 * the same binding as toolbarLayout.
 */
package appbar;

import includes.ToolbarLayoutBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of app_bar: the app bar itself, its toolbar and its progress bar.
 */
public final class AppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ProgressBar appProgressBar;

  public final ToolbarLayoutBinding toolbarLayout;

  public final ToolbarLayoutBinding toolbarInclude;

  private AppBarBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
      ProgressBar appProgressBar, ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appProgressBar = appProgressBar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarInclude = toolbarLayout;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static AppBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false, the inflated layout root itself is returned, which bind expects to be the
    // AppBarLayout.
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block gives every failed lookup one error path. id holds the last id tried, so the
   * message names the view that was absent.
   */
  public static AppBarBinding bind(View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not an AppBarLayout.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.appProgressBar;
      ProgressBar appProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new AppBarBinding((AppBarLayout) rootView, appBarLayout, appProgressBar,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
