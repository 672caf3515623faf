/*
 * Binds fragment_concessionary_fare, a LinearLayout root with a contact Button and an included
 * toolbar bound through PromosAppBarBinding. inflate builds the layout, attaches it to the parent
 * when asked and delegates to bind. bind throws a NullPointerException naming the first required
 * view it cannot find.
 */
package com.dormeria.feature.user.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import databinding.PromosAppBarBinding;

public final class FragmentConcessionaryFareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactButton;

  /**
   * Holds the nested binding made from the toolbarLayout view, not the view itself.
   */
  @NonNull
  public final PromosAppBarBinding toolbarLayout;

  private FragmentConcessionaryFareBinding(@NonNull LinearLayout rootView,
      @NonNull Button contactButton, @NonNull PromosAppBarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConcessionaryFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_concessionary_fare, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConcessionaryFareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contactButton is checked first, so if both views are missing the error names
      // contactButton.
      id = R.id.contactButton;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Called only after the toolbarLayout view was found; anything this nested bind throws
      // propagates from here with no handling.
      PromosAppBarBinding binding_toolbarLayout = PromosAppBarBinding.bind(toolbarLayout);

      return new FragmentConcessionaryFareBinding((LinearLayout) rootView, contactButton,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
