/*
 * Binds the fragment_ride_details layout, whose root is a CoordinatorLayout, giving typed access
 * to its views after a single pass of lookups. inflate creates the tree and hands it to bind. bind
 * walks five ids in order and wraps the included header in its own HeaderBinding; it then either
 * constructs the holder or throws a NullPointerException naming the first id not found. The
 * @NonNull markers on the fields hold because the private constructor is called only after every
 * lookup has succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.button.MaterialButton;

import header.HeaderBinding;

/**
 * Holds the views of fragment_ride_details: app bar, progress, detail rows, cancel button and the
 * space kept above the navigation bar.
 */
public final class FragmentRideDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the header included under R.id.appBar; the header's own views are accessed
   * through it.
   */
  @NonNull
  public final HeaderBinding appBar;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton cancelRideButton;

  @NonNull
  public final Space bottomSpace;

  private FragmentRideDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull HeaderBinding appBar,
      @NonNull ProgressBar progressView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton cancelRideButton, @NonNull Space bottomSpace) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.cancelRideButton = cancelRideButton;
    this.bottomSpace = bottomSpace;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ride_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The header binding is created before progressView is looked up, so a header missing its
      // own children throws from HeaderBinding.bind before this method can report any later
      // missing id.
      HeaderBinding binding_appBar = HeaderBinding.bind(appBar);

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cancelRideButton;
      MaterialButton cancelRideButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelRideButton == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      return new FragmentRideDetailsBinding((CoordinatorLayout) rootView, binding_appBar, progressView,
          recyclerView, cancelRideButton, bottomSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
