/*
 * Binds the info window layout, exposing its root and three text views; inflate creates the root
 * detached, adds it when asked, and hands it to bind.
 */
package app.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dormeria.app.R;

/** View binding of poi_info_window.xml. */
public final class PoiInfoWindowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView loungeNumber;

  private PoiInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextView loungeNumber) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.loungeNumber = loungeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes from the XML get no layout params and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiInfoWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_info_window, parent, false);
    if (attachToParent) {
      // addView runs after inflation; a null parent with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order title, description, lounge number; the first one missing
    // stops the search, and id then names it in the exception.
    missingId: {
      id = R.id.title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lounge_number;
      TextView loungeNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loungeNumber == null) {
        break missingId;
      }

      // Only reached when all three views exist; the root must be a LinearLayout or the cast
      // throws.
      return new PoiInfoWindowBinding((LinearLayout) rootView, title, description, loungeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
