/*
 * bind() builds each instance. It finds the toolbar child, binds that child through
 * ToolbarLayoutBinding, and returns a binding whose getRoot() and appBarLayout are the same root
 * view.
 */
package header;

import includes.ToolbarLayoutBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the header layout: an app bar holding the included toolbar layout.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private HeaderBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id = R.id.toolbarLayout;
    // Looks below rootView, so a missing child fails here with its resource name before the root
    // is cast.
    View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
    if (toolbarLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException when the layout's root is not an AppBarLayout.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    return new HeaderBinding(appBarLayout, appBarLayout, ToolbarLayoutBinding.bind(toolbarLayout));
  }
}
