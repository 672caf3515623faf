/*
 * Gives typed access to the decline and grant buttons of the fragment_marketing_primer layout,
 * whose root is a LinearLayout. inflate creates the layout, optionally adds it to a parent and
 * passes it to bind. bind finds both buttons under the root and throws, naming the first one
 * missing.
 */
package com.dormeria.lib.marketing.primer.databinding;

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

public final class FragmentMarketingPrimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final Button grantButton;

  private FragmentMarketingPrimerBinding(@NonNull LinearLayout rootView,
      @NonNull Button declineButton, @NonNull Button grantButton) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.grantButton = grantButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers that want no parent pass null and false.
   */
  @NonNull
  public static FragmentMarketingPrimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_marketing_primer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingPrimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.declineButton;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.grantButton;
      Button grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      return new FragmentMarketingPrimerBinding((LinearLayout) rootView, declineButton, grantButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
