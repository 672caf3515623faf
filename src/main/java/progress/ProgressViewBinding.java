/*
 * Binds the progress_view layout: a LinearLayout root holding a text view and a cancel button,
 * found by id. inflate never lets the inflater attach the view and adds the root to the parent
 * itself when asked, then hands off to bind. bind looks up both children and, if either is absent,
 * throws with the resource name of the missing id.
 */
package progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormeria.app.R;

public final class ProgressViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView progressTextView;

  public final Button progressCancelButton;

  private ProgressViewBinding(LinearLayout rootView, TextView progressTextView, Button progressCancelButton) {
    this.rootView = rootView;
    this.progressTextView = progressTextView;
    this.progressCancelButton = progressCancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressViewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ProgressViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attaching off, inflate returns the layout's own root, which bind expects. With
    // attaching on, it would return the parent instead.
    View root = inflater.inflate(R.layout.progress_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressViewBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progressCancelButton;
      Button progressCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (progressCancelButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a LinearLayout.
      return new ProgressViewBinding((LinearLayout) rootView, progressTextView, progressCancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
