/*
 * Binds the passenger_dialog layout: a ViewPager2, two image buttons, a passenger RecyclerView, a
 * LinearLayout group and two EditText name fields. bind resolves all seven ids in one pass, in the
 * order they are declared, and throws naming the first one absent. No nested bindings are built,
 * so every field is a direct view reference. Two inflate overloads both end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dormeria.app.R;

public final class PassengerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton passengerPagerLeft;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageButton passengerPagerRight;

  @NonNull
  public final RecyclerView passengerList;

  /**
   * Looked up on its own, like the name fields; the binding records no relation between this group
   * and the two EditTexts.
   */
  @NonNull
  public final LinearLayout nameInputGroup;

  @NonNull
  public final EditText firstNameInputField;

  @NonNull
  public final EditText lastNameInputField;

  private PassengerDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton passengerPagerLeft, @NonNull ViewPager2 pager, @NonNull ImageButton passengerPagerRight, @NonNull RecyclerView passengerList, @NonNull LinearLayout nameInputGroup, @NonNull EditText firstNameInputField, @NonNull EditText lastNameInputField) {
    this.rootView = rootView;
    this.passengerPagerLeft = passengerPagerLeft;
    this.pager = pager;
    this.passengerPagerRight = passengerPagerRight;
    this.passengerList = passengerList;
    this.nameInputGroup = nameInputGroup;
    this.firstNameInputField = firstNameInputField;
    this.lastNameInputField = lastNameInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less shorthand: with no parent, layout_ attributes on the root cannot be resolved
    // against a container when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attaching afterwards only when asked keeps the
    // returned root the dialog layout itself, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.passenger_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.passengerPagerLeft;
      ImageButton passengerPagerLeft = ViewBindings.findChildViewById(rootView, id);
      if (passengerPagerLeft == null) {
        break missingId;
      }

      // The pager is resolved between the two buttons, matching their declaration order; if both
      // the left button and the pager are missing, the left button's id is reported.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.passengerPagerRight;
      ImageButton passengerPagerRight = ViewBindings.findChildViewById(rootView, id);
      if (passengerPagerRight == null) {
        break missingId;
      }

      id = R.id.passengerList;
      RecyclerView passengerList = ViewBindings.findChildViewById(rootView, id);
      if (passengerList == null) {
        break missingId;
      }

      id = R.id.nameInputGroup;
      LinearLayout nameInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameInputGroup == null) {
        break missingId;
      }

      id = R.id.firstNameInputField;
      EditText firstNameInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputField == null) {
        break missingId;
      }

      id = R.id.lastNameInputField;
      EditText lastNameInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputField == null) {
        break missingId;
      }

      // Each of the seven references is non-null here; the root cast assumes the layout's top
      // element is a LinearLayout.
      return new PassengerDialogBinding((LinearLayout) rootView, passengerPagerLeft, pager, passengerPagerRight, passengerList, nameInputGroup, firstNameInputField, lastNameInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
