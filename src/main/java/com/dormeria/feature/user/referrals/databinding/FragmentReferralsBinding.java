/*
 * Binds the fragment_referrals layout: a CoordinatorLayout holding an app bar, a referral code
 * group with share buttons, and a redeem card with a text input and button. bind resolves ten
 * children by id in a fixed order. The app bar is found as a plain view and then wrapped by
 * AppBarProgressBinding.bind, so its progress bar and toolbar are reached through appBar. inflate
 * only creates and optionally attaches the root before delegating to bind.
 */
package com.dormeria.feature.user.referrals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentReferralsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field holds a nested binding rather than a view. Its fields come from
   * AppBarProgressBinding, which casts the view found under appBar to AppBarLayout.
   */
  @NonNull
  public final AppBarProgressBinding appBar;

  @NonNull
  public final Button appShareButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final LinearLayout redeemCard;

  /**
   * redeemEditText and redeemInputLayout are looked up independently by their own ids, so neither
   * is derived from the other here.
   */
  @NonNull
  public final TextInputEditText redeemEditText;

  @NonNull
  public final TextInputLayout redeemInputLayout;

  @NonNull
  public final LinearLayout referralCodeGroup;

  @NonNull
  public final TextView referralCodeTextView;

  @NonNull
  public final Button shareReferralCodeButton;

  private FragmentReferralsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarProgressBinding appBar,
      @NonNull Button appShareButton,
      @NonNull TextView descriptionTextView,
      @NonNull Button redeemButton,
      @NonNull LinearLayout redeemCard,
      @NonNull TextInputEditText redeemEditText,
      @NonNull TextInputLayout redeemInputLayout,
      @NonNull LinearLayout referralCodeGroup,
      @NonNull TextView referralCodeTextView,
      @NonNull Button shareReferralCodeButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appShareButton = appShareButton;
    this.descriptionTextView = descriptionTextView;
    this.redeemButton = redeemButton;
    this.redeemCard = redeemCard;
    this.redeemEditText = redeemEditText;
    this.redeemInputLayout = redeemInputLayout;
    this.referralCodeGroup = referralCodeGroup;
    this.referralCodeTextView = referralCodeTextView;
    this.shareReferralCodeButton = shareReferralCodeButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView attaches the root
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the alphabetical order of the field names. The first id found missing stops
    // the search and is the one named in the exception.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is bound as soon as it is found, before the remaining lookups. A malformed app
      // bar therefore throws from AppBarProgressBinding.bind, either on its cast or on a missing
      // child, even if later views here are also absent.
      AppBarProgressBinding binding_appBar = AppBarProgressBinding.bind(appBar);

      id = R.id.appShareButton;
      Button appShareButton = ViewBindings.findChildViewById(rootView, id);
      if (appShareButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.redeemButton;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.redeemCard;
      LinearLayout redeemCard = ViewBindings.findChildViewById(rootView, id);
      if (redeemCard == null) {
        break missingId;
      }

      id = R.id.redeemEditText;
      TextInputEditText redeemEditText = ViewBindings.findChildViewById(rootView, id);
      if (redeemEditText == null) {
        break missingId;
      }

      id = R.id.redeemInputLayout;
      TextInputLayout redeemInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemInputLayout == null) {
        break missingId;
      }

      id = R.id.referralCodeGroup;
      LinearLayout referralCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeGroup == null) {
        break missingId;
      }

      id = R.id.referralCodeTextView;
      TextView referralCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTextView == null) {
        break missingId;
      }

      id = R.id.shareReferralCodeButton;
      Button shareReferralCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareReferralCodeButton == null) {
        break missingId;
      }

      // Example: a layout lacking only redeemCard passes the lookups from appBar through
      // redeemButton, breaks at redeemCard, and the exception message ends with that view's
      // resource name.
      return new FragmentReferralsBinding((CoordinatorLayout) rootView, binding_appBar, appShareButton, descriptionTextView, redeemButton, redeemCard, redeemEditText, redeemInputLayout, referralCodeGroup, referralCodeTextView, shareReferralCodeButton);
    }
    // getResourceName turns the stored int id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
