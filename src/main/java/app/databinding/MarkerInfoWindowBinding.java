/*
 * Binds the marker_info_window layout: a LinearLayout root with title, subtitle, detail and
 * secondary detail texts plus a background view. The public inflate methods end in bind, which
 * resolves all five children and builds the instance through the private constructor. A view
 * missing from the layout stops binding with a NullPointerException naming its ID.
 */
package app.databinding;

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

public final class MarkerInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * Typed as a plain View because only the View API is needed for it here.
   */
  @NonNull
  public final View infoBackground;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView secondaryDetailTextView;

  private MarkerInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView, @NonNull View infoBackground, @NonNull TextView detailTextView, @NonNull TextView secondaryDetailTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.infoBackground = infoBackground;
    this.detailTextView = detailTextView;
    this.secondaryDetailTextView = secondaryDetailTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root's layout parameters are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind. The root
    // is added to the parent afterwards when asked.
    View root = inflater.inflate(R.layout.marker_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and only the first miss is reported. If subtitleTextView and
    // detailTextView were both absent, the message would name subtitleTextView alone.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.infoBackground;
      // Looked up as a View, so any view type under that ID satisfies the check.
      View infoBackground = ViewBindings.findChildViewById(rootView, id);
      if (infoBackground == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.secondaryDetailTextView;
      TextView secondaryDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDetailTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MarkerInfoWindowBinding((LinearLayout) rootView, titleTextView, subtitleTextView, infoBackground, detailTextView, secondaryDetailTextView);
    }
    // The ID left from the failed step is turned back into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
