/*
 * Holds the views of the fragment_add_paypal_payment_method layout: back, cancel and retry
 * buttons, a progress bar and a main text view inside a ConstraintLayout root. inflate and bind
 * work as a pair, and bind finds each child by id under the root. constraintLayout is the root
 * itself, so the root is reachable both through getRoot and through that field. None of the
 * parameters or results here carry nullness annotations.
 */
package com.dormeria.lib.paypal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

public final class FragmentAddPaypalPaymentMethodBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final Button cancelButton;

  /**
   * Refers to the same object as rootView.
   */
  public final ConstraintLayout constraintLayout;

  public final ProgressBar loadingBar;

  public final TextView mainTextView;

  public final Button retryButton;

  private FragmentAddPaypalPaymentMethodBinding(ConstraintLayout rootView, ImageButton backButton,
      Button cancelButton, ConstraintLayout constraintLayout, ProgressBar loadingBar,
      TextView mainTextView, Button retryButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.constraintLayout = constraintLayout;
    this.loadingBar = loadingBar;
    this.mainTextView = mainTextView;
    this.retryButton = retryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below is called on
   * null.
   */
  public static FragmentAddPaypalPaymentMethodBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_paypal_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddPaypalPaymentMethodBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root gets no lookup because findChildViewById searches the root's children, not the
      // root itself, so rootView is cast directly. A non-ConstraintLayout root throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.mainTextView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new FragmentAddPaypalPaymentMethodBinding((ConstraintLayout) rootView, backButton,
          cancelButton, constraintLayout, loadingBar, mainTextView, retryButton);
    }
    // id still holds the last id tried, which is the one whose lookup failed, since each earlier
    // lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
