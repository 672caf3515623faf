/*
 * Holds the label and value TextViews of one ride detail row so callers can set them without
 * searching the view tree. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument one inflates detached, adds the row to the parent on request, and passes the row
 * to bind. bind looks up the label, then the value, and throws NullPointerException naming the
 * first id that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

/**
 * Holds the views of ride_detail_item: the label with its icon and the value.
 */
public final class RideDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView valueTextView;

  private RideDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row has no layout params derived from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideDetailItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps the row as the returned view; attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.ride_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when both views are absent only labelTextView's id is
      // reported.
      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new RideDetailItemBinding((LinearLayout) rootView, labelTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
