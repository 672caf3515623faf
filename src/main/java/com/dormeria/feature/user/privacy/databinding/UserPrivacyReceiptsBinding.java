/*
 * Exposes the user_privacy_receipts layout as a section container and two SettingsSwitchView rows.
 * inflate builds the layout unattached, adds it to the parent only when asked, and always ends in
 * bind. bind resolves the three children by id in declaration order and returns the holder only
 * when all are found.
 */
package com.dormeria.feature.user.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormeria.app.R;
import com.dormeria.feature.user.privacy.widgets.SettingsSwitchView;

/**
 * Holds the views of user_privacy_receipts.
 */
public final class UserPrivacyReceiptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout receiptsSection;

  /**
   * Both switch rows are SettingsSwitchView, so callers drive their state through its setChecked,
   * setProgressVisible and listener methods rather than through an inner switch.
   */
  @NonNull
  public final SettingsSwitchView receiptSwitch;

  @NonNull
  public final SettingsSwitchView newsletterSwitch;

  private UserPrivacyReceiptsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout receiptsSection, @NonNull SettingsSwitchView receiptSwitch, @NonNull SettingsSwitchView newsletterSwitch) {
    this.rootView = rootView;
    this.receiptsSection = receiptsSection;
    this.receiptSwitch = receiptSwitch;
    this.newsletterSwitch = newsletterSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrivacyReceiptsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_privacy_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrivacyReceiptsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and the first null breaks out with id still holding
    // that view's id. Example: if receiptsSection is present but receiptSwitch is absent, the
    // exception names receiptSwitch and newsletterSwitch is never searched.
    missingId: {
      id = R.id.receiptsSection;
      LinearLayout receiptsSection = ViewBindings.findChildViewById(rootView, id);
      if (receiptsSection == null) {
        break missingId;
      }

      id = R.id.receiptSwitch;
      SettingsSwitchView receiptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (receiptSwitch == null) {
        break missingId;
      }

      id = R.id.newsletterSwitch;
      SettingsSwitchView newsletterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newsletterSwitch == null) {
        break missingId;
      }

      return new UserPrivacyReceiptsBinding((LinearLayout) rootView, receiptsSection, receiptSwitch, newsletterSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
