/*
 * Holds typed references to the views of the fragment_cancellation_priming layout: a message text,
 * two button groups and three buttons under a LinearLayout root. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id and constructs the holder only
 * when all six are found. If any lookup fails, bind throws a NullPointerException naming the
 * missing resource, so a layout that drops or renames one of these ids fails at bind time.
 */
package com.dormeria.lib.cancellation.priming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormeria.app.R;

public final class FragmentCancellationPrimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final LinearLayout okGroup;

  @NonNull
  public final Button cnfOk;

  @NonNull
  public final LinearLayout openAppGroup;

  @NonNull
  public final Button cnfOpenApp;

  @NonNull
  public final Button cnfCancel;

  private FragmentCancellationPrimingBinding(@NonNull LinearLayout rootView, @NonNull TextView messageView, @NonNull LinearLayout okGroup, @NonNull Button cnfOk, @NonNull LinearLayout openAppGroup, @NonNull Button cnfOpenApp, @NonNull Button cnfCancel) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.okGroup = okGroup;
    this.cnfOk = cnfOk;
    this.openAppGroup = openAppGroup;
    this.cnfOpenApp = cnfOpenApp;
    this.cnfCancel = cnfCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no parent layout params and the
   * view is left unattached.
   */
  @NonNull
  public static FragmentCancellationPrimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancellationPrimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. Inflating with true
    // would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_cancellation_priming, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancellationPrimingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it looked
    // for, and the code after the block reports that id.
    missingId: {
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.okGroup;
      LinearLayout okGroup = ViewBindings.findChildViewById(rootView, id);
      if (okGroup == null) {
        break missingId;
      }

      id = R.id.cnfOk;
      Button cnfOk = ViewBindings.findChildViewById(rootView, id);
      if (cnfOk == null) {
        break missingId;
      }

      id = R.id.openAppGroup;
      LinearLayout openAppGroup = ViewBindings.findChildViewById(rootView, id);
      if (openAppGroup == null) {
        break missingId;
      }

      id = R.id.cnfOpenApp;
      Button cnfOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (cnfOpenApp == null) {
        break missingId;
      }

      id = R.id.cnfCancel;
      Button cnfCancel = ViewBindings.findChildViewById(rootView, id);
      if (cnfCancel == null) {
        break missingId;
      }

      return new FragmentCancellationPrimingBinding((LinearLayout) rootView, messageView, okGroup, cnfOk, openAppGroup, cnfOpenApp, cnfCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
