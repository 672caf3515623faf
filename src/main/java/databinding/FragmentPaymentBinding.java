/*
 * Binds the fragment_payment layout, which holds an app bar included by id and a list, and exposes
 * both as fields that bind fills in. The included app bar gets its own binding object, created
 * before the list is looked up. A failure inside that nested bind therefore surfaces before this
 * class checks its remaining view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import appbar.AppBarBinding;

import com.dormeria.app.R;

public final class FragmentPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding appToolbar;

  public final RecyclerView recyclerView;

  private FragmentPaymentBinding(LinearLayout rootView, AppBarBinding appToolbar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs the nested binding on the included root; any exception it throws for its own missing
      // children propagates unchanged rather than through the missingId path below.
      AppBarBinding binding_appToolbar = AppBarBinding.bind(appToolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPaymentBinding((LinearLayout) rootView, binding_appToolbar, recyclerView);
    }
    // id still holds the lookup that failed; getResourceName turns that number into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
