package appbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dormeria.app.R;

/**
 * Holds the views of toolbar_layout.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  private final View rootView;

  public final Toolbar toolbar;

  private ToolbarLayoutBinding(View rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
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
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    return new ToolbarLayoutBinding(rootView, toolbar);
  }
}
