/*
 * Wraps the fragment_failed_payment layout in a typed holder with direct references to its ride
 * list, included content block and progress bar. Callers either let inflate create the view tree
 * or pass an existing root to bind, and both paths end in bind. bind resolves each required child
 * once, so later code needs no further lookups and the fields are never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

public final class FragmentFailedPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView failedPaymentRides;

  /**
   * Binding of the layout included under R.id.content, built by its own bind; views inside that
   * include are reached through it rather than through this class.
   */
  @NonNull
  public final FailedPaymentContentBinding content;

  @NonNull
  public final ProgressBar failedPaymentProgressBar;

  private FragmentFailedPaymentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView failedPaymentRides, @NonNull FailedPaymentContentBinding content, @NonNull ProgressBar failedPaymentProgressBar) {
    this.rootView = rootView;
    this.failedPaymentRides = failedPaymentRides;
    this.content = content;
    this.failedPaymentProgressBar = failedPaymentProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailedPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached and added by hand below; passing parent still lets
    // the inflater build layout params from it. When attachToParent is true, parent must not be
    // null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_failed_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailedPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.failedPaymentRides;
      RecyclerView failedPaymentRides = ViewBindings.findChildViewById(rootView, id);
      if (failedPaymentRides == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      FailedPaymentContentBinding binding_content = FailedPaymentContentBinding.bind(content);

      id = R.id.failedPaymentProgressBar;
      ProgressBar failedPaymentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (failedPaymentProgressBar == null) {
        break missingId;
      }

      return new FragmentFailedPaymentBinding((FrameLayout) rootView, failedPaymentRides, binding_content, failedPaymentProgressBar);
    }
    // Reached only by a break, with id still holding the lookup that failed: if the ride list was
    // found but the content block was not, id is R.id.content and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
