/*
 * Binds the fragment_sepa_list layout and exposes its views, with the app bar wrapped in its own
 * AppBarBinding. Two inflate overloads lead to bind: the one-argument form inflates without a
 * parent, and the three-argument form can also attach to one. bind resolves the five ids in a
 * fixed order, building the nested app bar binding as it goes, and throws naming the first absent
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import appbar.AppBarBinding;

import com.dormeria.app.R;
import com.dormeria.ui.widgets.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of fragment_sepa_list: app bar, SEPA list, its empty view, the add
 * button and the space kept above the navigation bar.
 */
public final class FragmentSepaListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FloatingActionButton floatingActionButton;

  public final AppBarBinding appBarInclude;

  public final Space bottomSpace;

  public final LinearLayout emptyGroup;

  public final EmptyRecyclerView recyclerView;

  private FragmentSepaListBinding(LinearLayout rootView, FloatingActionButton floatingActionButton,
      AppBarBinding appBarInclude, Space bottomSpace, LinearLayout emptyGroup,
      EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.appBarInclude = appBarInclude;
    this.bottomSpace = bottomSpace;
    this.emptyGroup = emptyGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the inflater has nothing to
   * derive layout params from, so layout_ attributes on the root may not take effect until the
   * view is added somewhere.
   */
  public static FragmentSepaListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSepaListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sepa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSepaListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.appBarInclude;
      View appBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (appBarInclude == null) {
        break missingId;
      }
      AppBarBinding binding_appBarInclude = AppBarBinding.bind(appBarInclude);

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      // emptyGroup is found by id like the others; this binding does not link it to the list or
      // toggle its visibility.
      LinearLayout emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The field is typed as EmptyRecyclerView, so the view under R.id.recyclerView must be of
      // that class; a plain RecyclerView there would fail the cast implied by the generic return
      // of findChildViewById.
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast requires a
      // LinearLayout root.
      return new FragmentSepaListBinding((LinearLayout) rootView, floatingActionButton, binding_appBarInclude,
          bottomSpace, emptyGroup, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
