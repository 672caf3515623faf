/*
 * Binds the ride_offer_item layout: a LinearLayout root with six text views for start time, price,
 * duration, transport names, walk duration and change count, plus a RecyclerView for the hops.
 * inflate builds the layout detached and passes its root to bind. bind resolves the seven children
 * in declaration order and returns a binding only when all of them exist. Otherwise it throws
 * NullPointerException naming the first ID that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

public final class RideOfferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startTimeTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView transportNamesTextView;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView hopsRecycler;

  @NonNull
  public final TextView walkDurationTextView;

  @NonNull
  public final TextView changeNumTextView;

  private RideOfferItemBinding(@NonNull LinearLayout rootView, @NonNull TextView startTimeTextView, @NonNull TextView priceTextView, @NonNull TextView durationTextView, @NonNull TextView transportNamesTextView, @NonNull RecyclerView hopsRecycler, @NonNull TextView walkDurationTextView, @NonNull TextView changeNumTextView) {
    this.rootView = rootView;
    this.startTimeTextView = startTimeTextView;
    this.priceTextView = priceTextView;
    this.durationTextView = durationTextView;
    this.transportNamesTextView = transportNamesTextView;
    this.hopsRecycler = hopsRecycler;
    this.walkDurationTextView = walkDurationTextView;
    this.changeNumTextView = changeNumTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires an explicit parent argument, which may be null when attachToParent is false.
   */
  @NonNull
  public static RideOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind sees the item root, then adds that root to the parent
    // only when asked.
    View root = inflater.inflate(R.layout.ride_offer_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideOfferItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's ID, so the code after the block
    // knows which one was missing.
    missingId: {
      id = R.id.startTimeTextView;
      // Searches the root's descendants for the ID and yields null when none matches, which
      // triggers the break.
      TextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.transportNamesTextView;
      TextView transportNamesTextView = ViewBindings.findChildViewById(rootView, id);
      if (transportNamesTextView == null) {
        break missingId;
      }

      id = R.id.hopsRecycler;
      // The lookup result is typed from the variable, so a different view class under this ID
      // would throw ClassCastException here rather than break.
      RecyclerView hopsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hopsRecycler == null) {
        break missingId;
      }

      id = R.id.walkDurationTextView;
      TextView walkDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (walkDurationTextView == null) {
        break missingId;
      }

      id = R.id.changeNumTextView;
      TextView changeNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeNumTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class throws ClassCastException.
      return new RideOfferItemBinding((LinearLayout) rootView, startTimeTextView, priceTextView, durationTextView, transportNamesTextView, hopsRecycler, walkDurationTextView, changeNumTextView);
    }
    // For example, if only changeNumTextView is absent, id still holds R.id.changeNumTextView and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
