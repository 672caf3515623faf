/*
 * Binds the user_privacy_tracking layout: a section container holding one SettingsSwitchView. Both
 * inflate and bind produce the holder, and inflate leaves the child lookups to bind. A layout
 * missing either id therefore fails with a NullPointerException naming the missing resource.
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
 * Holds the views of user_privacy_tracking.
 */
public final class UserPrivacyTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout trackingSection;

  @NonNull
  public final SettingsSwitchView trackingSwitch;

  private UserPrivacyTrackingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout trackingSection, @NonNull SettingsSwitchView trackingSwitch) {
    this.rootView = rootView;
    this.trackingSection = trackingSection;
    this.trackingSwitch = trackingSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrivacyTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater apply the parent's layout
    // params without adding the root. addView then attaches it only when requested.
    View root = inflater.inflate(R.layout.user_privacy_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrivacyTrackingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run trackingSection first, then trackingSwitch; whichever is found missing first is
    // the one reported.
    missingId: {
      id = R.id.trackingSection;
      LinearLayout trackingSection = ViewBindings.findChildViewById(rootView, id);
      if (trackingSection == null) {
        break missingId;
      }

      id = R.id.trackingSwitch;
      SettingsSwitchView trackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitch == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout and kept as the value getRoot returns.
      return new UserPrivacyTrackingBinding((LinearLayout) rootView, trackingSection, trackingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
