/*
 * Wraps the fragment_referrals_prompt layout, a LinearLayout root holding a close button, code and
 * description texts, a progress bar and a share button. inflate creates the root unattached, adds
 * it to the parent only on request and hands it to bind. bind finds all five children by id and
 * builds the holder only if every lookup succeeds.
 */
package com.dormeria.feature.user.referrals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

public final class FragmentReferralsPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button shareButton;

  private FragmentReferralsPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView codeTextView,
      @NonNull TextView descriptionTextView, @NonNull ProgressBar progressBar,
      @NonNull Button shareButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.codeTextView = codeTextView;
    this.descriptionTextView = descriptionTextView;
    this.progressBar = progressBar;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_referrals_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup. A null result breaks out of the labeled block
    // with id still set, so control falls through to the exception instead of reaching the return.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, since getRoot is typed to return one.
      return new FragmentReferralsPromptBinding((LinearLayout) rootView, closeButton, codeTextView,
          descriptionTextView, progressBar, shareButton);
    }
    // Example: if the layout had no progressBar, closeButton, codeTextView and descriptionTextView
    // would be found and the fourth lookup would break. The message would name progressBar's
    // resource, and shareButton would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
