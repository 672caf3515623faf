/*
 * Wraps an already inflated card form view and exposes its card input widget. There is no inflate
 * method, so a caller inflates the layout first and passes its FrameLayout root to bind.
 */
package com.dormeria.feature.payment.stripe.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.stripe.android.view.CardInputWidget;

/**
 * Holds the views of card_form_views, the layout the credit card form stub inflates.
 */
public final class CardFormViews implements ViewBinding {
  private final FrameLayout rootView;

  public final CardInputWidget cardWidget;

  private CardFormViews(FrameLayout rootView, CardInputWidget cardWidget) {
    this.rootView = rootView;
    this.cardWidget = cardWidget;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException with the resource name when cardWidget is absent. A root that is
   * not a FrameLayout fails at the cast.
   */
  public static CardFormViews bind(View rootView) {
    int id = R.id.cardWidget;
    CardInputWidget cardWidget = ViewBindings.findChildViewById(rootView, id);
    if (cardWidget == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CardFormViews((FrameLayout) rootView, cardWidget);
  }
}
