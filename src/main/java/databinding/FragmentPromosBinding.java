/*
 * Collects the views of the fragment_promos screen: an included app bar, the promo code text field
 * and its input layout, the redeem button and a ComposeView for redeemed codes. bind checks all
 * five in declaration order and either returns a fully populated binding or throws, naming the
 * first missing id. No partly filled instance can escape, because the constructor runs only after
 * the last check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPromosBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PromosAppBarBinding appBar;

  /**
   * Looked up by its own id, independently of promoCodeInputLayout; the code does not check how
   * the two views are nested.
   */
  public final TextInputEditText promoCodeEditText;

  public final TextInputLayout promoCodeInputLayout;

  public final Button redeemButton;

  public final ComposeView redeemedCodesView;

  private FragmentPromosBinding(LinearLayout rootView, PromosAppBarBinding appBar,
      TextInputEditText promoCodeEditText, TextInputLayout promoCodeInputLayout,
      Button redeemButton, ComposeView redeemedCodesView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.promoCodeEditText = promoCodeEditText;
    this.promoCodeInputLayout = promoCodeInputLayout;
    this.redeemButton = redeemButton;
    this.redeemedCodesView = redeemedCodesView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPromosBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPromosBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar binding is built as soon as its root is found, before the other four lookups,
      // so errors from PromosAppBarBinding.bind come first.
      PromosAppBarBinding binding_appBar = PromosAppBarBinding.bind(appBar);

      id = R.id.promo_code_edit_text;
      TextInputEditText promoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      id = R.id.promo_code_input_layout;
      TextInputLayout promoCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      // Last lookup: if only this view is absent, id is R.id.redeemed_codes_view when the block is
      // left, and the message names that id.
      id = R.id.redeemed_codes_view;
      ComposeView redeemedCodesView = ViewBindings.findChildViewById(rootView, id);
      if (redeemedCodesView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentPromosBinding((LinearLayout) rootView, binding_appBar, promoCodeEditText,
          promoCodeInputLayout, redeemButton, redeemedCodesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
