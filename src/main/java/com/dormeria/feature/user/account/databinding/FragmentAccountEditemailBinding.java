/*
 * Gives typed access to fragment_account_editemail under a LinearLayout root: an included app bar
 * bound through AppBarBinding, two Buttons, and a Material TextInputLayout with its
 * TextInputEditText. inflate builds the layout, attaches it when asked and delegates to bind. bind
 * checks the views in field order and builds the binding only once all are present, throwing a
 * NullPointerException that names the first missing id.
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

import appbar.AppBarBinding;
import com.dormeria.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAccountEditemailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under appBar, not the view itself.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailTextField;

  @NonNull
  public final Button submitButton;

  private FragmentAccountEditemailBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull Button backButton,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText emailTextField,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.emailLayout = emailLayout;
    this.emailTextField = emailTextField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountEditemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time, so the parent only supplies layout params; addView below
    // attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_editemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountEditemailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as appBar is found, before backButton is checked, so an
      // exception thrown from it surfaces before later views are looked up.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTextField;
      TextInputEditText emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentAccountEditemailBinding((LinearLayout) rootView, binding_appBar, backButton, emailLayout, emailTextField, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
