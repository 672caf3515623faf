/*
 * Binds one passenger_item row, holding an icon, a title, a subtitle and a removal icon, all plain
 * views resolved by id. Two inflate overloads feed bind, which checks four ids in order and throws
 * a NullPointerException naming the first one not found. A returned binding therefore never holds
 * a null field.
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

public final class PassengerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * An ImageView rather than a button; the binding only exposes it, and any click handling must be
   * attached by the caller.
   */
  @NonNull
  public final ImageView iconRemove;

  private PassengerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView iconRemove) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.iconRemove = iconRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot derive layout params, so the row root may have none
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passenger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom: if icon and title are both missing, only R.id.icon appears in
      // the message, because the first break leaves the block.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.iconRemove;
      ImageView iconRemove = ViewBindings.findChildViewById(rootView, id);
      if (iconRemove == null) {
        break missingId;
      }

      return new PassengerItemBinding((LinearLayout) rootView, icon, title, subtitle, iconRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
