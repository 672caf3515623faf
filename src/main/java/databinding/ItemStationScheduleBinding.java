/*
 * Binds one row of the item_station_schedule layout, holding an icon and five text views for name,
 * direction, platform, scheduled departure and current departure. The class names ViewBinding and
 * ViewBindings in full instead of importing them, and behaves like the other bindings. bind
 * performs six lookups in order and throws on the first missing id. inflate inflates the row
 * detached, attaches it if asked and delegates to bind.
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

import com.dormeria.app.R;

public final class ItemStationScheduleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView platform;

  /**
   * scheduledDeparture and currentDeparture are separate views; this binding puts no text in
   * either, so filling them is left to the caller.
   */
  @NonNull
  public final TextView scheduledDeparture;

  @NonNull
  public final TextView currentDeparture;

  private ItemStationScheduleBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView direction, @NonNull TextView platform, @NonNull TextView scheduledDeparture, @NonNull TextView currentDeparture) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.direction = direction;
    this.platform = platform;
    this.scheduledDeparture = scheduledDeparture;
    this.currentDeparture = currentDeparture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true, so bind always receives
    // the row root and not the parent that the inflater would otherwise return.
    View root = inflater.inflate(R.layout.item_station_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.direction;
      TextView direction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.platform;
      TextView platform = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.scheduledDeparture;
      TextView scheduledDeparture = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scheduledDeparture == null) {
        break missingId;
      }

      // Final lookup: when it fails after the five before it succeeded, the exception names
      // R.id.currentDeparture.
      id = R.id.currentDeparture;
      TextView currentDeparture = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currentDeparture == null) {
        break missingId;
      }

      return new ItemStationScheduleBinding((LinearLayout) rootView, icon, name, direction, platform, scheduledDeparture, currentDeparture);
    }
    // Only reached through a break, since the label makes the jump skip the return; getting here
    // always means one lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
