/*
 * Binds a layout whose root is a ConstraintLayout holding an image view and a caption text view.
 * The inflate method inflates that layout and optionally attaches it to a parent, then delegates
 * to bind. The bind method finds both children by id and wraps them with the root in an immutable
 * holder, or throws naming the first child that could not be found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.Ids;
import app.di.LayoutIds;

public final class ItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView captionView;

  private ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView captionView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching is wanted, so the parent is used
    // only for layout parameters. The view is then added explicitly below, and bind always
    // receives the inflated root itself.
    View root = inflater.inflate(LayoutIds.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = Ids.imageView;
      ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.captionView;
      TextView captionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException after both children were found.
      return new ItemBinding((ConstraintLayout) rootView, imageView, captionView);
    }
    // Reached only through a break, when id still holds the lookup that failed. For example, a
    // layout lacking the caption view is reported by the resource name of Ids.captionView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
