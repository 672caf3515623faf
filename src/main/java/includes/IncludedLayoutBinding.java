/*
 * Binds an app bar layout that holds a progress bar and an included toolbar layout, and keeps the
 * views in final fields. inflate() builds the tree, can attach it, and hands it to bind(). bind()
 * is the entry point when the tree already exists. The toolbar part goes to
 * ToolbarLayoutBinding.bind(), which applies its own missing-view check.
 */
package includes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class IncludedLayoutBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ProgressBar appProgressBar;

  public final ToolbarLayoutBinding toolbarBinding;

  private IncludedLayoutBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
      ProgressBar appProgressBar, ToolbarLayoutBinding toolbarBinding) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appProgressBar = appProgressBar;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static IncludedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params. When attaching is asked
    // for, addView follows, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.included_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludedLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The root takes the id of the include that holds it, so it is the app bar layout itself.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.app_progress_bar;
      ProgressBar appProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarBinding = ToolbarLayoutBinding.bind(toolbarBinding);

      return new IncludedLayoutBinding((AppBarLayout) rootView, appBarLayout, appProgressBar,
          binding_toolbarBinding);
    }
    // id still holds the lookup that failed, because each break comes right after id is set. The
    // message therefore names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
