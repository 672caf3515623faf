/*
 * Inflates or wraps the cluster marker layout and exposes its root and count text view; both
 * inflate overloads end in bind, which looks the text view up and fails if it is absent.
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

/** View binding of poi_cluster_marker.xml. */
public final class PoiClusterMarkerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clusterNumber;

  private PoiClusterMarkerBinding(@NonNull LinearLayout rootView, @NonNull TextView clusterNumber) {
    this.rootView = rootView;
    this.clusterNumber = clusterNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiClusterMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiClusterMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false because attaching through the inflater would return the parent
    // rather than this layout's root; passing the parent still lets it build the root's layout
    // params.
    View root = inflater.inflate(R.layout.poi_cluster_marker, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiClusterMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cluster_number;
      TextView clusterNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clusterNumber == null) {
        // A missing view leaves the block, and the throw below names the resource held in id.
        break missingId;
      }

      return new PoiClusterMarkerBinding((LinearLayout) rootView, clusterNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
