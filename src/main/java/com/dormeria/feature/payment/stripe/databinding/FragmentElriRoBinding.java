/*
 * Binds fragment_elri_ro to typed fields, and both inflate overloads end in bind. bind looks up
 * the six child views by id in alphabetical field order and wraps the embedded app bar include in
 * AppBarBinding. It then casts the root to LinearLayout. Lookup stops at the first view not found
 * and throws an exception carrying that view's resource name.
 */
package com.dormeria.feature.payment.stripe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import appbar.AppBarBinding;

import com.dormeria.app.R;

/**
 * Holds the views of fragment_elri_ro: app bar, the name, e-mail and IBAN fields and the mandate
 * text inside the scroll view.
 */
public final class FragmentElriRoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText emailEditText;

  public final AppBarBinding embeddedAppBar;

  public final EditText ibanEditText;

  public final TextView mandateTextView;

  public final EditText nameEditText;

  public final ScrollView scrollView;

  private FragmentElriRoBinding(LinearLayout rootView, EditText emailEditText,
      AppBarBinding embeddedAppBar, EditText ibanEditText, TextView mandateTextView,
      EditText nameEditText, ScrollView scrollView) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.embeddedAppBar = embeddedAppBar;
    this.ibanEditText = ibanEditText;
    this.mandateTextView = mandateTextView;
    this.nameEditText = nameEditText;
    this.scrollView = scrollView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentElriRoBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the three-argument overload never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  public static FragmentElriRoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. Attaching is left to
    // addView when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_elri_ro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElriRoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.embeddedAppBar;
      // Found as a plain View because the next step wraps it with AppBarBinding.bind rather than
      // holding it directly.
      View embeddedAppBar = ViewBindings.findChildViewById(rootView, id);
      if (embeddedAppBar == null) {
        break missingId;
      }
      AppBarBinding binding_embeddedAppBar = AppBarBinding.bind(embeddedAppBar);

      id = R.id.ibanEditText;
      EditText ibanEditText = ViewBindings.findChildViewById(rootView, id);
      if (ibanEditText == null) {
        break missingId;
      }

      id = R.id.mandateTextView;
      TextView mandateTextView = ViewBindings.findChildViewById(rootView, id);
      if (mandateTextView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The lookups search below rootView, so the scroll view and the fields inside it are held
      // side by side as separate fields.
      return new FragmentElriRoBinding((LinearLayout) rootView, emailEditText,
          binding_embeddedAppBar, ibanEditText, mandateTextView, nameEditText, scrollView);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
