/*
 * Gives typed access to the continue button and email input of the fragment_missing_email layout,
 * resolved once by bind so callers avoid repeated lookups. Both inflate and the direct binding of
 * an existing view go through bind, which throws as soon as a child is absent and names that child
 * in the message.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormeria.app.R;

public final class FragmentMissingEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button continueButton;

  public final EditText emailInput;

  private FragmentMissingEmailBinding(LinearLayout rootView, Button continueButton,
      EditText emailInput) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.emailInput = emailInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMissingEmailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind always runs on the new root itself; the view is
    // attached afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_missing_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMissingEmailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new FragmentMissingEmailBinding((LinearLayout) rootView, continueButton, emailInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
