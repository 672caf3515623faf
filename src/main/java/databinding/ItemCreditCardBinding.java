/*
 * Binds one row of the item_credit_card layout, holding the delete button, the icon and two text
 * views. inflate and bind share one path. The row is inflated detached, optionally added to
 * parent, then bound by four id lookups that stop at the first missing view with a
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

/**
 * Holds the views of item_credit_card: icon, card name, ending digits and the delete button.
 */
public final class ItemCreditCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton deleteButton;

  public final ImageView iconImageView;

  public final TextView subTextView;

  public final TextView textView;

  private ItemCreditCardBinding(LinearLayout rootView, ImageButton deleteButton,
      ImageView iconImageView, TextView subTextView, TextView textView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.iconImageView = iconImageView;
    this.subTextView = subTextView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCreditCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the row
    // from parent while leaving it detached. A RecyclerView adapter must keep attachToParent
    // false, since RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCreditCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.subTextView;
      TextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both subTextView and textView reports R.id.subTextView,
      // the earlier id.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemCreditCardBinding((LinearLayout) rootView, deleteButton, iconImageView,
          subTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
