/*
 * Binds user_privacy_marketing, a LinearLayout root holding a LinearLayout section, a
 * SettingsSwitchView and a TextView. FragmentUserPrivacyBinding calls bind on the view found under
 * its marketing id, while inflate creates the layout itself and delegates to bind. bind requires
 * all three children and throws a NullPointerException naming the first one it cannot find.
 */
package com.dormeria.feature.user.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormeria.app.R;
import com.dormeria.feature.user.privacy.widgets.SettingsSwitchView;

/**
 * Holds the views of user_privacy_marketing.
 */
public final class UserPrivacyMarketingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found inside the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout marketingSection;

  @NonNull
  public final SettingsSwitchView marketingSwitch;

  @NonNull
  public final TextView marketingNotificationsDisabled;

  private UserPrivacyMarketingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout marketingSection, @NonNull SettingsSwitchView marketingSwitch, @NonNull TextView marketingNotificationsDisabled) {
    this.rootView = rootView;
    this.marketingSection = marketingSection;
    this.marketingSwitch = marketingSwitch;
    this.marketingNotificationsDisabled = marketingNotificationsDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrivacyMarketingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.user_privacy_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrivacyMarketingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view's id.
    missingId: {
      id = R.id.marketingSection;
      LinearLayout marketingSection = ViewBindings.findChildViewById(rootView, id);
      if (marketingSection == null) {
        break missingId;
      }

      id = R.id.marketingSwitch;
      SettingsSwitchView marketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (marketingSwitch == null) {
        break missingId;
      }

      id = R.id.marketingNotificationsDisabled;
      TextView marketingNotificationsDisabled = ViewBindings.findChildViewById(rootView, id);
      if (marketingNotificationsDisabled == null) {
        break missingId;
      }

      // The cast requires the root passed in, including the one from FragmentUserPrivacyBinding,
      // to be a LinearLayout.
      return new UserPrivacyMarketingBinding((LinearLayout) rootView, marketingSection, marketingSwitch, marketingNotificationsDisabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
