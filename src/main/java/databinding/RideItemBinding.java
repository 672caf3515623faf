/*
 * Binds one ride list row: a headline, four subtitle TextViews and an ImageView for the more
 * button, all under a LinearLayout root. inflate creates the row without attaching, adds it to the
 * parent only on request, then calls bind with the row. bind resolves the six children in
 * declaration order. It either returns a holder with all of them or throws NullPointerException
 * naming the first id it could not find, so a returned binding never has a null field.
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

import resources.R;

/**
 * Binding for one ride row: a headline, up to four subtitles and a more button.
 */
public final class RideItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Exposed only through getRoot; it is the row itself, not any parent the row was added to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView subtitle4;

  @NonNull
  public final ImageView moreButton;

  private RideItemBinding(@NonNull LinearLayout rootView, @NonNull TextView headline,
      @NonNull TextView subtitle1,
      @NonNull TextView subtitle2,
      @NonNull TextView subtitle3,
      @NonNull TextView subtitle4,
      @NonNull ImageView moreButton) {
    this.rootView = rootView;
    this.headline = headline;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.subtitle4 = subtitle4;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated row as the return value. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.ride_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share this block, and each sets id before searching, so a break reports exactly
    // the view that was missing. For example, a layout lacking subtitle3 fails with that name even
    // though headline, subtitle1 and subtitle2 were found.
    missingId: {
      id = R.id.headline;
      TextView headline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle3;
      TextView subtitle3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle4;
      TextView subtitle4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle4 == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new RideItemBinding((LinearLayout) rootView, headline, subtitle1, subtitle2, subtitle3, subtitle4, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
