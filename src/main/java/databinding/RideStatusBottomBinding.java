/*
 * Binds three buttons from a layout whose views are inflated straight into a caller's container,
 * so the binding has no row root of its own. inflate adds the layout's contents to the given
 * parent and then runs bind on that parent. bind finds the details, done and ticket buttons by id
 * and reports the first one that is absent. getRoot therefore returns the parent that was passed
 * in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import resources.R;

/**
 * Binding for the ride status buttons, merged into their parent layout.
 */
public final class RideStatusBottomBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button ticketButton;

  private RideStatusBottomBinding(@NonNull View rootView, @NonNull Button detailsButton,
      @NonNull Button doneButton, @NonNull Button ticketButton) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.doneButton = doneButton;
    this.ticketButton = ticketButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RideStatusBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here with an
    // explicit NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches that
    // parent; this class offers no detached variant.
    inflater.inflate(R.layout.ride_status_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static RideStatusBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Buttons are resolved details, done, ticket; when several are missing, only the first in
      // this order is named.
      id = R.id.detailsButton;
      Button detailsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.ticketButton;
      Button ticketButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketButton == null) {
        break missingId;
      }

      return new RideStatusBottomBinding(rootView, detailsButton, doneButton, ticketButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
