/*
 * Gives typed access to the fragment_login_pin_code layout: both inflate overloads end in bind,
 * which finds eight required views below a FrameLayout root in a fixed order and builds the
 * binding from them. A missing view stops bind at that point with a NullPointerException carrying
 * the id's resource name, so a half-filled binding is never returned.
 */
package com.dormeria.lib.user.pincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormeria.app.R;
import com.dormeria.ui.widgets.ProgressView;

public final class FragmentLoginPinCodeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView headlineTextView;

  public final TextView descriptionTextView;

  public final EditText pinCodeEditText;

  public final TextView resendCodeCountdown;

  public final TextView resendCode;

  public final TextView verificationNotReceived;

  public final TextView editPhonenumberTextView;

  /**
   * Typed by the generic lookup at its assignment, so a view of another class under this id throws
   * ClassCastException in bind instead of returning null.
   */
  public final ProgressView progressView;

  private FragmentLoginPinCodeBinding(FrameLayout rootView, TextView headlineTextView, TextView descriptionTextView, EditText pinCodeEditText, TextView resendCodeCountdown, TextView resendCode, TextView verificationNotReceived, TextView editPhonenumberTextView, ProgressView progressView) {
    this.rootView = rootView;
    this.headlineTextView = headlineTextView;
    this.descriptionTextView = descriptionTextView;
    this.pinCodeEditText = pinCodeEditText;
    this.resendCodeCountdown = resendCodeCountdown;
    this.resendCode = resendCode;
    this.verificationNotReceived = verificationNotReceived;
    this.editPhonenumberTextView = editPhonenumberTextView;
    this.progressView = progressView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentLoginPinCodeBinding inflate(LayoutInflater inflater) {
    // Shortcut that inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static FragmentLoginPinCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with true the inflater would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_login_pin_code, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoginPinCodeBinding bind(View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the failed
    // lookup.
    int id;
    // Each lookup assigns id first, then breaks out of this block on null; falling through to the
    // return means every view was found.
    missingId: {
      id = R.id.headlineTextView;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.pinCodeEditText;
      EditText pinCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeEditText == null) {
        break missingId;
      }

      id = R.id.resendCodeCountdown;
      TextView resendCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeCountdown == null) {
        break missingId;
      }

      id = R.id.resendCode;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.verificationNotReceived;
      TextView verificationNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (verificationNotReceived == null) {
        break missingId;
      }

      id = R.id.editPhonenumberTextView;
      TextView editPhonenumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (editPhonenumberTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The FrameLayout cast is unchecked until here; a root of another class throws
      // ClassCastException even when all eight views exist.
      return new FragmentLoginPinCodeBinding((FrameLayout) rootView, headlineTextView, descriptionTextView, pinCodeEditText, resendCodeCountdown, resendCode, verificationNotReceived, editPhonenumberTextView, progressView);
    }
    // Example: if only verificationNotReceived is missing, five lookups pass, id equals
    // R.id.verificationNotReceived, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
