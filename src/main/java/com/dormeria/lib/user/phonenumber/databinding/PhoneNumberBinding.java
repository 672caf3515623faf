/*
 * Turns the phone_number layout into typed view references: inflate builds the view tree and
 * always hands it to bind, which looks up nine required child views by id and passes them with the
 * root to the private constructor. The root has to be a ScrollView and every id has to be found
 * below it; otherwise bind throws and names the first id that is missing. Callers then reach the
 * views only through the final public fields and getRoot.
 */
package com.dormeria.lib.user.phonenumber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormeria.app.R;

public final class PhoneNumberBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * Same ScrollView as rootView, because the constructor assigns both from one argument; it is
   * never looked up by id.
   */
  public final ScrollView scrollView;

  public final TextView environmentSwitchView;

  public final TextView environmentTextView;

  public final TextView headlineTextView;

  public final EditText numberEditText;

  public final ProgressBar pleaseProvideProgress;

  public final Button sendNumberButton;

  public final TextView privacyPolicyTextView;

  public final TextView termsOfServiceTextView;

  public final TextView imprintTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PhoneNumberBinding(ScrollView rootView, TextView environmentSwitchView, TextView environmentTextView, TextView headlineTextView, EditText numberEditText, ProgressBar pleaseProvideProgress, Button sendNumberButton, TextView privacyPolicyTextView, TextView termsOfServiceTextView, TextView imprintTextView) {
    this.rootView = rootView;
    this.scrollView = rootView;
    this.environmentSwitchView = environmentSwitchView;
    this.environmentTextView = environmentTextView;
    this.headlineTextView = headlineTextView;
    this.numberEditText = numberEditText;
    this.pleaseProvideProgress = pleaseProvideProgress;
    this.sendNumberButton = sendNumberButton;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termsOfServiceTextView = termsOfServiceTextView;
    this.imprintTextView = imprintTextView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root tag are not turned into
   * layout params, and nothing is attached.
   */
  public static PhoneNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false because inflating with attach set returns the parent instead of the layout
    // root, which bind could not use; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.phone_number, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhoneNumberBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.environmentSwitchView;
      // Searches the root's descendants, not the root itself; a failed lookup jumps straight to
      // the throw, so later ids are not checked.
      TextView environmentSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (environmentSwitchView == null) {
        break missingId;
      }

      id = R.id.environmentTextView;
      TextView environmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (environmentTextView == null) {
        break missingId;
      }

      id = R.id.headlineTextView;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.numberEditText;
      EditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      id = R.id.pleaseProvideProgress;
      ProgressBar pleaseProvideProgress = ViewBindings.findChildViewById(rootView, id);
      if (pleaseProvideProgress == null) {
        break missingId;
      }

      id = R.id.sendNumberButton;
      Button sendNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNumberButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.termsOfServiceTextView;
      TextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTextView == null) {
        break missingId;
      }

      id = R.id.imprintTextView;
      TextView imprintTextView = ViewBindings.findChildViewById(rootView, id);
      if (imprintTextView == null) {
        break missingId;
      }

      // Reached only if all nine lookups returned a view; a root that is not a ScrollView fails
      // this cast.
      return new PhoneNumberBinding((ScrollView) rootView, environmentSwitchView, environmentTextView, headlineTextView, numberEditText, pleaseProvideProgress, sendNumberButton, privacyPolicyTextView, termsOfServiceTextView, imprintTextView);
    }
    // Example: without numberEditText in the layout, the three lookups before it succeed, id is
    // left at R.id.numberEditText, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
