/*
 * Binds one rating row: a label TextView and a RatingBar under a LinearLayout root. inflate always
 * creates the row detached and adds it itself when asked, so bind always receives the row rather
 * than the parent. bind resolves the label first, then the bar, and throws NullPointerException
 * naming whichever id it failed to find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

/**
 * Binding for one rating row: the criterion label above its rating bar.
 */
public final class RatingItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final RatingBar ratingBar;

  private RatingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ratingText,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingText = ratingText;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Calling with attachToParent true requires a non-null parent, since parent.addView is called
    // directly.
    View root = inflater.inflate(R.layout.rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one failure path; the id assigned just before a
    // break is the one reported.
    missingId: {
      id = R.id.ratingText;
      TextView ratingText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root cast is unchecked here; a root of another type throws ClassCastException.
      return new RatingItemBinding((LinearLayout) rootView, ratingText, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
