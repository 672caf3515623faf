/*
 * Binds the solution-hop item layout: a LinearLayout root holding the badge, icon and shuffle
 * image views. The views are looked up once, so callers use fields instead of lookups. inflate
 * builds the layout and hands it to bind, which checks that every view is present.
 */
package app.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

public final class ItemSolutionHopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView shuffle;

  private ItemSolutionHopBinding(@NonNull LinearLayout rootView, @NonNull ImageView badge,
      @NonNull ImageView icon, @NonNull ImageView shuffle) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.shuffle = shuffle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolutionHopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only when asked, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_solution_hop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolutionHopBinding bind(@NonNull View rootView) {
    int id;
    // Checks the ids in the order badge, icon, shuffle. The first missing one ends the search, and
    // its resource name goes into the NullPointerException.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shuffle;
      ImageView shuffle = ViewBindings.findChildViewById(rootView, id);
      if (shuffle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemSolutionHopBinding((LinearLayout) rootView, badge, icon, shuffle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
