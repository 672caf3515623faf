/*
 * Maps the fragment_registration layout to typed fields. Its FrameLayout root has, among its
 * descendants, a scroll view, first name, last name and email inputs each paired with a
 * TextInputLayout, four SwitchCompat toggles, a headline, three link texts, a submit button and a
 * ProgressView. inflate creates the root, optionally attaches it and delegates to bind. bind
 * resolves seventeen children by id and builds the holder only when all are present.
 */
package com.dormeria.feature.user.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.dormeria.ui.widgets.ProgressView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fields are public and final and fixed once bind succeeds, so each inflated root needs its own
 * binding.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, which returns it typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each text field and its TextInputLayout are separate fields found by separate ids; bind does
   * not check that one contains the other.
   */
  @NonNull
  public final TextInputEditText emailTextField;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextInputEditText firstNameTextField;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final TextView imprintLink;

  @NonNull
  public final TextInputEditText lastNameTextField;

  @NonNull
  public final TextInputLayout lastNameTextInputLayout;

  /**
   * The toggles are plain SwitchCompat rather than SettingsSwitchView, so a checked-change
   * listener set on them also fires for changes made in code.
   */
  @NonNull
  public final SwitchCompat minimumAgeConfirmationToggle;

  @NonNull
  public final SwitchCompat newsletterToggle;

  @NonNull
  public final TextView privacyPolicyLink;

  /**
   * ProgressView is only found by id here; this binding sets no state on it.
   */
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final SwitchCompat receiptToggle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView tosLink;

  @NonNull
  public final SwitchCompat tosToggle;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument was
   * found before construction.
   */
  private FragmentRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText emailTextField,
      @NonNull TextInputLayout emailTextInputLayout,
      @NonNull TextInputEditText firstNameTextField,
      @NonNull TextInputLayout firstNameTextInputLayout,
      @NonNull TextView headlineTextView,
      @NonNull TextView imprintLink,
      @NonNull TextInputEditText lastNameTextField,
      @NonNull TextInputLayout lastNameTextInputLayout,
      @NonNull SwitchCompat minimumAgeConfirmationToggle,
      @NonNull SwitchCompat newsletterToggle,
      @NonNull TextView privacyPolicyLink,
      @NonNull ProgressView progressView,
      @NonNull SwitchCompat receiptToggle,
      @NonNull ScrollView scrollView,
      @NonNull Button submitButton,
      @NonNull TextView tosLink,
      @NonNull SwitchCompat tosToggle) {
    this.rootView = rootView;
    this.emailTextField = emailTextField;
    this.emailTextInputLayout = emailTextInputLayout;
    this.firstNameTextField = firstNameTextField;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.headlineTextView = headlineTextView;
    this.imprintLink = imprintLink;
    this.lastNameTextField = lastNameTextField;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.minimumAgeConfirmationToggle = minimumAgeConfirmationToggle;
    this.newsletterToggle = newsletterToggle;
    this.privacyPolicyLink = privacyPolicyLink;
    this.progressView = progressView;
    this.receiptToggle = receiptToggle;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.tosLink = tosLink;
    this.tosToggle = tosToggle;
  }

  /**
   * getRoot returns the same FrameLayout that bind was given, so a binding and its root stay
   * one-to-one.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards means addView needs a non-null
    // parent whenever attachToParent is true. With a null parent, the root's own layout_
    // attributes get no parent layout params.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the seventeen lookups jump to one shared error path. id always
    // holds the id of the lookup that ran last.
    missingId: {
      id = R.id.emailTextField;
      // If a view is found under this id but has another type, the assignment fails with
      // ClassCastException rather than yielding null.
      TextInputEditText emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.firstNameTextField;
      TextInputEditText firstNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextField == null) {
        break missingId;
      }

      id = R.id.firstNameTextInputLayout;
      TextInputLayout firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.headlineTextView;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.imprintLink;
      TextView imprintLink = ViewBindings.findChildViewById(rootView, id);
      if (imprintLink == null) {
        break missingId;
      }

      id = R.id.lastNameTextField;
      TextInputEditText lastNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextField == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputLayout;
      TextInputLayout lastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.minimumAgeConfirmationToggle;
      SwitchCompat minimumAgeConfirmationToggle = ViewBindings.findChildViewById(rootView, id);
      if (minimumAgeConfirmationToggle == null) {
        break missingId;
      }

      id = R.id.newsletterToggle;
      SwitchCompat newsletterToggle = ViewBindings.findChildViewById(rootView, id);
      if (newsletterToggle == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLink;
      TextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      // Lookups follow the field names alphabetically rather than any layout order, so the first
      // missing view reported is the alphabetically earliest one.
      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.receiptToggle;
      SwitchCompat receiptToggle = ViewBindings.findChildViewById(rootView, id);
      if (receiptToggle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tosLink;
      TextView tosLink = ViewBindings.findChildViewById(rootView, id);
      if (tosLink == null) {
        break missingId;
      }

      id = R.id.tosToggle;
      SwitchCompat tosToggle = ViewBindings.findChildViewById(rootView, id);
      if (tosToggle == null) {
        break missingId;
      }

      // Example: a layout missing both receiptToggle and tosLink fails at receiptToggle, the
      // thirteenth lookup, and tosLink is never checked.
      return new FragmentRegistrationBinding((FrameLayout) rootView, emailTextField, emailTextInputLayout, firstNameTextField, firstNameTextInputLayout, headlineTextView, imprintLink, lastNameTextField, lastNameTextInputLayout, minimumAgeConfirmationToggle, newsletterToggle, privacyPolicyLink, progressView, receiptToggle, scrollView, submitButton, tosLink, tosToggle);
    }
    // This line is reached only through a break. getResourceName converts the failing id into its
    // full resource name, which ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
