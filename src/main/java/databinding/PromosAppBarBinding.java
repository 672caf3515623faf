/*
 * Binds the promotions app bar: the AppBarLayout root, a progress bar and an included toolbar
 * whose own binding is nested as a field. inflate creates the layout detached, optionally adds it
 * to the parent, then calls bind. bind looks up the children by id and hands the toolbar view to
 * ToolbarLayoutBinding.bind. A missing required id ends in a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import includes.ToolbarLayoutBinding;
import com.google.android.material.appbar.AppBarLayout;

public final class PromosAppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ProgressBar appProgressBar;

  public final ToolbarLayoutBinding toolbarContainer;

  private PromosAppBarBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
      ProgressBar appProgressBar, ToolbarLayoutBinding toolbarContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appProgressBar = appProgressBar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static PromosAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned view the app bar itself.
    // Calling with attachToParent true and a null parent throws in addView.
    View root = inflater.inflate(R.layout.promos_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromosAppBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The root keeps the id of the include that holds it, so it is the app bar layout itself.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.app_progress_bar;
      ProgressBar appProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appProgressBar == null) {
        break missingId;
      }

      // The included toolbar is found as a plain View and only then bound, so its own children are
      // resolved by the nested binding rather than here.
      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarContainer = ToolbarLayoutBinding.bind(toolbarContainer);

      return new PromosAppBarBinding((AppBarLayout) rootView, appBarLayout, appProgressBar,
          binding_toolbarContainer);
    }
    // id still holds the last id attempted, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
