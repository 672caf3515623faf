/*
 * Holds typed references to the add button, an included layout and the list of
 * fragment_paypal_list. bind resolves them in a fixed order, button first, so when several are
 * absent the earliest one in that order is named in the exception. inflate is a thin wrapper that
 * creates the view tree and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import includes.IncludedLayoutBinding;

public final class FragmentPaypalListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button addButton;

  /**
   * Nested binding of the layout included under R.id.included_layout; the field name differs from
   * that id, which matters when searching the layout for it.
   */
  public final IncludedLayoutBinding includedBinding;

  public final RecyclerView recyclerView;

  private FragmentPaypalListBinding(LinearLayout rootView, Button addButton,
      IncludedLayoutBinding includedBinding, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.includedBinding = includedBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPaypalListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paypal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaypalListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Looked up as a plain View and handed to IncludedLayoutBinding.bind, which builds the
      // nested binding from it; a null result skips that call and goes straight to the error path.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includedBinding = IncludedLayoutBinding.bind(includedBinding);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPaypalListBinding((LinearLayout) rootView, addButton,
          binding_includedBinding, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
