/*
 * Holds the action icon and text view of one sepa_item row under a LinearLayout root. inflate
 * builds the row detached, adds it to the parent when attachToParent is set, and passes the row to
 * bind. bind looks up action before textView and throws NullPointerException with the resource
 * name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

/**
 * Holds the views of sepa_item: the mandate text and its action icon.
 */
public final class SepaItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView action;

  public final TextView textView;

  private SepaItemBinding(LinearLayout rootView, ImageView action, TextView textView) {
    this.rootView = rootView;
    this.action = action;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SepaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Calling with attachToParent true and a null parent reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sepa_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SepaItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root throws ClassCastException.
      return new SepaItemBinding((LinearLayout) rootView, action, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
