/*
 * Wraps the views of one inflated payment row so callers reach the icon, title and subtitle
 * container through fields instead of repeated lookups. Either inflate overload creates the row
 * from its layout and hands the new root to bind. bind finds each child by id, throws with the
 * resource name of the first id it cannot find, and otherwise builds the holder with final fields.
 * The root is a LinearLayout that also serves as the click area.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

/**
 * Binding for payment_list_item: one payment method row with icon, title and subtitle lines.
 */
public final class PaymentListItemBinding implements ViewBinding {
  /**
   * The same object as clickArea; both fields refer to the layout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final TextView title;

  private PaymentListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull ImageView icon, @NonNull LinearLayout subtitleContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.icon = icon;
    this.subtitleContainer = subtitleContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself rather than the parent, so bind receives the
    // row. Calling with attachToParent true and a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.payment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id holding the first missing view, which
    // the lines after the block turn into the exception message.
    missingId: {
      // The root is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout clickArea = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle_container;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PaymentListItemBinding((LinearLayout) rootView, clickArea, icon, subtitleContainer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
