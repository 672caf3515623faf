/*
 * Binds the service credit promo form: a TextInputLayout and the TextInputEditText inside it,
 * under a LinearLayout root. Both inflate paths end in bind on the freshly inflated view; the
 * one-argument form uses no parent and never attaches. bind looks up the input before its layout
 * and throws NullPointerException naming the first id not found, so a returned binding always has
 * both fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ServiceCreditPromoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextInputEditText codeInput;

  public final TextInputLayout codeLayout;

  private ServiceCreditPromoBinding(LinearLayout rootView, TextInputEditText codeInput,
      TextInputLayout codeLayout) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ServiceCreditPromoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ServiceCreditPromoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps the form, not the parent, as the returned root. Attaching needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.service_credit_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ServiceCreditPromoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.codeInput;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ServiceCreditPromoBinding((LinearLayout) rootView, codeInput, codeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
