/*
 * Binds the failed_payment_content layout: inflate creates a detached LinearLayout root and
 * optionally adds it to parent, then bind finds seven required child views in a fixed order, from
 * the amount text to the two buttons, and builds the binding. The first missing view ends bind
 * with a NullPointerException naming its resource, so every public field is non-null on a returned
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

public final class FailedPaymentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentAmount;

  /**
   * A second LinearLayout found below the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final LinearLayout rideCountContainer;

  @NonNull
  public final TextView rideCountText;

  @NonNull
  public final FrameLayout ridesContainer;

  @NonNull
  public final TextView failedPaymentPayBy;

  @NonNull
  public final Button failedPaymentPay;

  @NonNull
  public final Button failedPaymentAdd;

  /**
   * Private; bind is the only way in, after every argument has been found.
   */
  private FailedPaymentContentBinding(@NonNull LinearLayout rootView, @NonNull TextView paymentAmount, @NonNull LinearLayout rideCountContainer, @NonNull TextView rideCountText, @NonNull FrameLayout ridesContainer, @NonNull TextView failedPaymentPayBy, @NonNull Button failedPaymentPay, @NonNull Button failedPaymentAdd) {
    this.rootView = rootView;
    this.paymentAmount = paymentAmount;
    this.rideCountContainer = rideCountContainer;
    this.rideCountText = rideCountText;
    this.ridesContainer = ridesContainer;
    this.failedPaymentPayBy = failedPaymentPayBy;
    this.failedPaymentPay = failedPaymentPay;
    this.failedPaymentAdd = failedPaymentAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedPaymentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedPaymentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the LinearLayout itself as the returned view, while a given parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.failed_payment_content, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedPaymentContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before the lookup, so a break leaves it naming the view that failed.
      id = R.id.paymentAmount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.rideCountContainer;
      // Lookups search only below the root, so the root LinearLayout cannot satisfy this id even
      // though it has the same class.
      LinearLayout rideCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideCountContainer == null) {
        break missingId;
      }

      id = R.id.rideCountText;
      TextView rideCountText = ViewBindings.findChildViewById(rootView, id);
      if (rideCountText == null) {
        break missingId;
      }

      id = R.id.ridesContainer;
      FrameLayout ridesContainer = ViewBindings.findChildViewById(rootView, id);
      if (ridesContainer == null) {
        break missingId;
      }

      id = R.id.failedPaymentPayBy;
      TextView failedPaymentPayBy = ViewBindings.findChildViewById(rootView, id);
      if (failedPaymentPayBy == null) {
        break missingId;
      }

      id = R.id.failedPaymentPay;
      Button failedPaymentPay = ViewBindings.findChildViewById(rootView, id);
      if (failedPaymentPay == null) {
        break missingId;
      }

      id = R.id.failedPaymentAdd;
      Button failedPaymentAdd = ViewBindings.findChildViewById(rootView, id);
      if (failedPaymentAdd == null) {
        break missingId;
      }

      // Only the root is cast here; a root that is not a LinearLayout throws ClassCastException
      // after all seven lookups pass.
      return new FailedPaymentContentBinding((LinearLayout) rootView, paymentAmount, rideCountContainer, rideCountText, ridesContainer, failedPaymentPayBy, failedPaymentPay, failedPaymentAdd);
    }
    // Example: a layout lacking failedPaymentAdd passes six lookups, leaves id at
    // R.id.failedPaymentAdd, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
