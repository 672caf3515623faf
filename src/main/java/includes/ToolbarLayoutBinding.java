/*
 * Binds a FrameLayout root to the MaterialToolbar inside it. inflate() creates the tree and can
 * attach it, then calls bind(), which looks up the toolbar once and keeps it.
 */
package includes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialToolbar toolbar;

  private ToolbarLayoutBinding(FrameLayout rootView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarLayoutBinding bind(View rootView) {
    int id = R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    // Without the toolbar, binding fails with a NullPointerException that carries the id's
    // resource name, in the form package:id/toolbar.
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ToolbarLayoutBinding((FrameLayout) rootView, toolbar);
  }
}
