/*
 * Binds the fragment_tracking_primer layout: a privacy policy link and a title, both TextViews,
 * plus negative and positive buttons under a LinearLayout root. inflate creates the layout and
 * delegates to bind. bind finds the four children in declaration order and throws for the first
 * one missing, naming its resource id. The fields are final and set once in the private
 * constructor, so a binding always refers to the views of one inflated layout.
 */
package com.dormeria.lib.tracking.primer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

public final class FragmentTrackingPrimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button upsellNegative;

  @NonNull
  public final Button upsellPositive;

  private FragmentTrackingPrimerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyPolicyLink, @NonNull TextView titleTextView,
      @NonNull Button upsellNegative, @NonNull Button upsellPositive) {
    this.rootView = rootView;
    this.privacyPolicyLink = privacyPolicyLink;
    this.titleTextView = titleTextView;
    this.upsellNegative = upsellNegative;
    this.upsellPositive = upsellPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingPrimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; when attachToParent is true, the root is added as the parent's
    // last child.
    View root = inflater.inflate(R.layout.fragment_tracking_primer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingPrimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, the error names only the
      // first of them in this order.
      id = R.id.privacyPolicyLink;
      TextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.upsellNegative;
      Button upsellNegative = ViewBindings.findChildViewById(rootView, id);
      if (upsellNegative == null) {
        break missingId;
      }

      id = R.id.upsellPositive;
      Button upsellPositive = ViewBindings.findChildViewById(rootView, id);
      if (upsellPositive == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentTrackingPrimerBinding((LinearLayout) rootView, privacyPolicyLink,
          titleTextView, upsellNegative, upsellPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
