/*
 * Gives typed access to the views of the item_passenger_option layout: a LinearLayout root holding
 * an icon, title, subtitle, switch and description. inflate builds the layout and hands the root
 * to bind. bind looks up each child by ID in declaration order and throws as soon as one is
 * absent. The constructor is private, so bind is the only place an instance is created.
 */
package app.databinding;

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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemPassengerOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final TextView description;

  private ItemPassengerOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView titleTextView, @NonNull TextView subtitle, @NonNull SwitchMaterial switchMaterial, @NonNull TextView description) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleTextView = titleTextView;
    this.subtitle = subtitle;
    this.switchMaterial = switchMaterial;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassengerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassengerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand afterwards. Attaching during inflate
    // would return the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.item_passenger_option, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, despite the Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassengerOptionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each missing view breaks out with id still holding the ID that failed, which
    // the lines after the block turn into the message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.switchMaterial;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemPassengerOptionBinding((LinearLayout) rootView, icon, titleTextView, subtitle, switchMaterial, description);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
