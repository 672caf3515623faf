/*
 * Binds fragment_add_credit_card. The one-argument inflate delegates to the three-argument one,
 * which inflates the layout and passes its root to bind. bind finds the app bar include and wraps
 * it in AppBarBinding, then finds the card form stub. The first missing view stops the lookup with
 * an exception naming it.
 */
package com.dormeria.feature.payment.stripe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import appbar.AppBarBinding;

import com.dormeria.app.R;

/**
 * Holds the views of fragment_add_credit_card: the app bar and the stub of the card form.
 */
public final class FragmentAddCreditCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding appBarLayout;

  /**
   * Holds the ViewStub itself. Once ViewStub.inflate runs, the stub replaces itself in the
   * hierarchy with the inflated layout, so this reference then points to a detached view.
   */
  public final ViewStub creditCardFormStub;

  private FragmentAddCreditCardBinding(LinearLayout rootView, AppBarBinding appBarLayout,
      ViewStub creditCardFormStub) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.creditCardFormStub = creditCardFormStub;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAddCreditCardBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  public static FragmentAddCreditCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The app bar is bound before the stub is looked up, so when both are missing only the app bar's
   * id appears in the exception.
   */
  public static FragmentAddCreditCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.creditCardFormStub;
      ViewStub creditCardFormStub = ViewBindings.findChildViewById(rootView, id);
      if (creditCardFormStub == null) {
        break missingId;
      }

      return new FragmentAddCreditCardBinding((LinearLayout) rootView, binding_appBarLayout,
          creditCardFormStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
