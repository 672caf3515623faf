/*
 * Binds a list screen layout whose ConstraintLayout root holds an included header, a progress bar,
 * a recycler view and a title text view. The inflate method inflates the layout and passes the
 * root to bind. The bind method resolves the header first, wrapping it in its own HeaderBinding,
 * then looks up the other three views. Construction succeeds only when every lookup succeeds, and
 * the first missing view is reported by its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import header.HeaderBinding;
import res.Ids;
import app.di.LayoutIds;

public final class ProgressListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  private ProgressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding headerBinding, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment, if requested, happens through the
    // explicit addView that follows.
    View root = inflater.inflate(LayoutIds.progressList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = Ids.header;
      View headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // Unlike the other lookups, a missing header does not break. It simply skips this block, so
      // control still reaches the exception with id equal to Ids.header.
      if (headerBinding != null) {
        // Binding the header comes before the remaining lookups, so any failure inside
        // HeaderBinding.bind surfaces before the progress bar, list or title are checked.
        HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);
        id = Ids.progressBar;
        ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = Ids.recyclerView;
        RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = Ids.titleView;
        TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

        // Requires the root to be a ConstraintLayout, as the cast fails for any other type even
        // when all four children exist.
        return new ProgressListBinding((ConstraintLayout) rootView, binding_headerBinding,
            progressBar, recyclerView, titleView);
      }
    }
    // The id variable holds the last lookup attempted. For example, a layout with a header and
    // progress bar but no recycler view is reported under Ids.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
