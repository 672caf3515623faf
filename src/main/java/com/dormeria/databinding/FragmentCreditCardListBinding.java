/*
 * Binds fragment_credit_card_list into typed fields. inflate inflates without attaching and adds
 * the root to the parent itself only when asked. It then passes the root to bind, which finds each
 * child by ID in a fixed order and wraps the app bar child in its own AppBarBinding. The root must
 * be a LinearLayout, since bind casts it.
 */
package com.dormeria.databinding;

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
 * Holds the views of fragment_credit_card_list: app bar, card list, its empty view, the add
 * button and the space kept above the navigation bar.
 */
public final class FragmentCreditCardListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FloatingActionButton addButton;

  public final AppBarBinding appBar;

  public final Space bottomSpace;

  public final LinearLayout emptyGroup;

  public final EmptyRecyclerView recyclerView;

  private FragmentCreditCardListBinding(LinearLayout rootView, FloatingActionButton addButton,
      AppBarBinding appBar, Space bottomSpace, LinearLayout emptyGroup,
      EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.appBar = appBar;
    this.bottomSpace = bottomSpace;
    this.emptyGroup = emptyGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not resolved against any container.
   */
  public static FragmentCreditCardListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCreditCardListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCreditCardListBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so any break leaves it naming the first missing view. With
    // addButton found but appBar absent, the message names appBar.
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar child is handed to AppBarBinding rather than kept as a plain View.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      LinearLayout emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCreditCardListBinding((LinearLayout) rootView, addButton, binding_appBar,
          bottomSpace, emptyGroup, recyclerView);
    }
    // getResourceName gives the package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
