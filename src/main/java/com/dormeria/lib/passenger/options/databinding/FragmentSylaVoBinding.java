/*
 * Binds the fragment_syla_vo layout, a CoordinatorLayout holding a list, a spacer, a floating
 * action button and an included app bar. bind looks up the four children in that order. For the
 * app bar it hands the view to AppBarBinding.bind, so that class binds the nested views. Any
 * missing child makes bind throw with the id's resource name.
 */
package com.dormeria.lib.passenger.options.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import appbar.AppBarBinding;
import com.dormeria.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentSylaVoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds a nested binding object, not a View, for the included app bar.
   */
  @NonNull
  public final AppBarBinding appBar;

  private FragmentSylaVoBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Space bottomSpace, @NonNull FloatingActionButton fab, @NonNull AppBarBinding appBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.bottomSpace = bottomSpace;
    this.fab = fab;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSylaVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSylaVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_syla_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSylaVoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.appBar;
      // Looked up as a plain View, since only AppBarBinding.bind, called next, works with its
      // contents.
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // Any exception from the nested bind reaches the caller as is, because nothing here catches
      // it.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBarView);

      // The cast needs the inflated layout's root to be a CoordinatorLayout; any other root type
      // throws ClassCastException.
      return new FragmentSylaVoBinding((CoordinatorLayout) rootView, recyclerView, bottomSpace, fab, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
