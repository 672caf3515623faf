/*
 * Binds the navigation_item layout and exposes its three views as fields. bind looks up three ids
 * in a fixed order and constructs the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id. Both inflate paths go through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

/**
 * Binding for navigation_item: icon, label and notification dot of one drawer entry.
 */
public final class NavigationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawable;

  @NonNull
  public final TextView label;

  /**
   * Typed as plain View, so any view class may back R.id.notification_dot; no narrower type is
   * assumed.
   */
  @NonNull
  public final View notificationDot;

  private NavigationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawable,
      @NonNull TextView label, @NonNull View notificationDot) {
    this.rootView = rootView;
    this.drawable = drawable;
    this.label = label;
    this.notificationDot = notificationDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawable;
      ImageView drawable = ViewBindings.findChildViewById(rootView, id);
      if (drawable == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A failure here reports R.id.notification_dot, since id was reassigned just before the
      // lookup.
      id = R.id.notification_dot;
      View notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      return new NavigationItemBinding((LinearLayout) rootView, drawable, label, notificationDot);
    }
    // getResourceName resolves the numeric id to its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
