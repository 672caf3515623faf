/*
 * Gives typed access to the nav_drawer_header views. inflate creates the layout, optionally
 * attaches it and passes the new root to bind. bind finds the two text views and the included
 * product row by id, binds that row through NavDrawerProductBinding.bind, and throws if any
 * required view is absent.
 */
package navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

/**
 * Binding for nav_drawer_header: the user's name, its tag line and the included product row.
 */
public final class NavDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView userName;

  @NonNull
  public final NavDrawerProductBinding value;

  private NavDrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tag,
      @NonNull TextView userName, @NonNull NavDrawerProductBinding value) {
    this.rootView = rootView;
    this.tag = tag;
    this.userName = userName;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than parent, which
    // bind and its LinearLayout cast need; adding the root to parent happens separately.
    View root = inflater.inflate(R.layout.nav_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view that was not
    // found.
    missingId: {
      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.value;
      View value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      NavDrawerProductBinding binding_value = NavDrawerProductBinding.bind(value);

      // A root other than LinearLayout fails this cast with ClassCastException.
      return new NavDrawerHeaderBinding((LinearLayout) rootView, tag, userName, binding_value);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
