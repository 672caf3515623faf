/*
 * Maps fragment_ride_cancel, taken from resources.R rather than the app's R, onto typed fields.
 * These cover its info image, message, reason input with dropdown, progress bar and two buttons.
 * inflate builds the view tree and passes the root to bind. bind checks each id in field order and
 * stops at the first one missing, reporting it by resource name. Otherwise it casts the root to
 * ConstraintLayout and builds the binding.
 */
package com.dormeria.feature.ride.cancel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import resources.R;

/**
 * Binding for the cancel ride layout.
 */
public final class FragmentRideCancelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoMessageView;

  /**
   * The TextInputLayout and the AutoCompleteTextView are kept as two separate fields, each found
   * by its own id.
   */
  @NonNull
  public final TextInputLayout cancellationReason;

  @NonNull
  public final AutoCompleteTextView reasonDropdown;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button keepRidingButton;

  private FragmentRideCancelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView infoImage, @NonNull TextView infoMessageView, @NonNull TextInputLayout cancellationReason, @NonNull AutoCompleteTextView reasonDropdown, @NonNull ProgressBar progressBar, @NonNull Button cancelButton, @NonNull Button keepRidingButton) {
    this.rootView = rootView;
    this.infoImage = infoImage;
    this.infoMessageView = infoMessageView;
    this.cancellationReason = cancellationReason;
    this.reasonDropdown = reasonDropdown;
    this.progressBar = progressBar;
    this.cancelButton = cancelButton;
    this.keepRidingButton = keepRidingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout id comes from resources.R, the same class bind reads all view ids from.
    View root = inflater.inflate(R.layout.fragment_ride_cancel, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent then throws, so callers asking to
      // attach must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideCancelBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the failing view. For
    // example, with infoImage and cancelButton both missing, only infoImage is reported because it
    // is checked first.
    missingId: {
      id = R.id.infoImage;
      ImageView infoImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.infoMessageView;
      TextView infoMessageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoMessageView == null) {
        break missingId;
      }

      id = R.id.cancellationReason;
      TextInputLayout cancellationReason = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancellationReason == null) {
        break missingId;
      }

      id = R.id.reasonDropdown;
      AutoCompleteTextView reasonDropdown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reasonDropdown == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.keepRidingButton;
      Button keepRidingButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (keepRidingButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentRideCancelBinding((ConstraintLayout) rootView, infoImage, infoMessageView, cancellationReason, reasonDropdown, progressBar, cancelButton, keepRidingButton);
    }
    // Resolves the failing id through rootView's resources into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
