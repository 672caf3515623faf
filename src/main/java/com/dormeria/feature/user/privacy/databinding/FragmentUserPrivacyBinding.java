/*
 * Gives typed access to fragment_user_privacy under a LinearLayout root. Five of its fields are
 * nested bindings (toolbarView, receipts, marketing, tracking, privacyPolicy), each built by
 * passing the view found under that id to the matching bind. rideUpdatesSection and bottomSpacer
 * are held as views. bind checks ids in field order and throws a NullPointerException naming the
 * first one not found, while a nested bind that fails throws from inside its own class.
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
import appbar.AppBarBinding;
import com.dormeria.app.R;

/**
 * Holds the views of fragment_user_privacy and the bindings of its four sections.
 */
public final class FragmentUserPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding toolbarView;

  @NonNull
  public final UserPrivacyReceiptsBinding receipts;

  @NonNull
  public final UserPrivacyMarketingBinding marketing;

  @NonNull
  public final TextView rideUpdatesSection;

  @NonNull
  public final UserPrivacyTrackingBinding tracking;

  @NonNull
  public final UserPrivacyPolicyBinding privacyPolicy;

  /**
   * Typed as plain View, so bind accepts any view under this id.
   */
  @NonNull
  public final View bottomSpacer;

  private FragmentUserPrivacyBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding toolbarView, @NonNull UserPrivacyReceiptsBinding receipts, @NonNull UserPrivacyMarketingBinding marketing, @NonNull TextView rideUpdatesSection, @NonNull UserPrivacyTrackingBinding tracking, @NonNull UserPrivacyPolicyBinding privacyPolicy, @NonNull View bottomSpacer) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.receipts = receipts;
    this.marketing = marketing;
    this.rideUpdatesSection = rideUpdatesSection;
    this.tracking = tracking;
    this.privacyPolicy = privacyPolicy;
    this.bottomSpacer = bottomSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params during inflation; addView below attaches the view and
    // so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the missing view for the
    // message below.
    missingId: {
      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      AppBarBinding binding_toolbarView = AppBarBinding.bind(toolbarView);

      id = R.id.receipts;
      View receipts = ViewBindings.findChildViewById(rootView, id);
      if (receipts == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found, so a failure inside receipts is
      // reported before marketing and later ids are checked.
      UserPrivacyReceiptsBinding binding_receipts = UserPrivacyReceiptsBinding.bind(receipts);

      id = R.id.marketing;
      View marketing = ViewBindings.findChildViewById(rootView, id);
      if (marketing == null) {
        break missingId;
      }
      // UserPrivacyMarketingBinding.bind further requires this view to be a LinearLayout
      // containing marketingSection, marketingSwitch and marketingNotificationsDisabled.
      UserPrivacyMarketingBinding binding_marketing = UserPrivacyMarketingBinding.bind(marketing);

      id = R.id.rideUpdatesSection;
      TextView rideUpdatesSection = ViewBindings.findChildViewById(rootView, id);
      if (rideUpdatesSection == null) {
        break missingId;
      }

      id = R.id.tracking;
      View tracking = ViewBindings.findChildViewById(rootView, id);
      if (tracking == null) {
        break missingId;
      }
      UserPrivacyTrackingBinding binding_tracking = UserPrivacyTrackingBinding.bind(tracking);

      id = R.id.privacyPolicy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      UserPrivacyPolicyBinding binding_privacyPolicy = UserPrivacyPolicyBinding.bind(privacyPolicy);

      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // Nested bindings go in as the objects built above and plain views as found; the root cast
      // requires a LinearLayout.
      return new FragmentUserPrivacyBinding((LinearLayout) rootView, binding_toolbarView, binding_receipts, binding_marketing, rideUpdatesSection, binding_tracking, binding_privacyPolicy, bottomSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
