/*
 * Gives the tipping dialog typed access to its views, so calling code can wire the preset and
 * custom tip inputs without tree searches. Both inflate overloads inflate the layout detached and
 * end in bind; the three-argument one adds the result to the parent only when asked. bind resolves
 * each child in a fixed order. It builds the holder only when all ten exist, and otherwise throws
 * NullPointerException naming the first id that failed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of tipping_dialog: close button, the three preset tip buttons, the custom amount
 * input, payment method, progress and send button.
 */
public final class TippingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * This is the container of the preset buttons. tipButton1 to tipButton3 are looked up from the
   * root, not from this container, so they only need to sit somewhere under the root.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MaterialButton tipButton1;

  @NonNull
  public final MaterialButton tipButton2;

  @NonNull
  public final MaterialButton tipButton3;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton sendTipButton;

  private TippingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton,
      @NonNull LinearLayout buttonLayout,
      @NonNull MaterialButton tipButton1,
      @NonNull MaterialButton tipButton2,
      @NonNull MaterialButton tipButton3,
      @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText input,
      @NonNull TextView paymentMethod,
      @NonNull ProgressBar progressBar,
      @NonNull MaterialButton sendTipButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.buttonLayout = buttonLayout;
    this.tipButton1 = tipButton1;
    this.tipButton2 = tipButton2;
    this.tipButton3 = tipButton3;
    this.inputLayout = inputLayout;
    this.input = input;
    this.paymentMethod = paymentMethod;
    this.progressBar = progressBar;
    this.sendTipButton = sendTipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TippingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TippingDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the dialog layout as the returned view; attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.tipping_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TippingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share this block in field order. Because id is set before each search, a layout
    // missing both progressBar and sendTipButton is reported as missing progressBar only.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.tipButton1;
      MaterialButton tipButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tipButton1 == null) {
        break missingId;
      }

      id = R.id.tipButton2;
      MaterialButton tipButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tipButton2 == null) {
        break missingId;
      }

      id = R.id.tipButton3;
      MaterialButton tipButton3 = ViewBindings.findChildViewById(rootView, id);
      if (tipButton3 == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendTipButton;
      MaterialButton sendTipButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTipButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so no field of the binding is null. The root
      // cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TippingDialogBinding((LinearLayout) rootView, closeButton, buttonLayout, tipButton1, tipButton2, tipButton3, inputLayout, input, paymentMethod, progressBar, sendTipButton);
    }
    // getResourceName yields the package-qualified name in the form package:type/entry, and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
