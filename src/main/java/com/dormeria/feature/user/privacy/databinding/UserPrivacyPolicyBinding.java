/*
 * Wraps the views of the user_privacy_policy layout in typed fields. inflate creates the layout
 * and passes the root to bind. bind looks up the section and note children by id and stores them
 * with the root. Whether callers inflate fresh or bind an already inflated view, both paths end in
 * bind, so a missing child fails the same way.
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
import com.dormeria.app.R;

/**
 * Holds the views of user_privacy_policy.
 */
public final class UserPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout privacyPolicySection;

  @NonNull
  public final TextView privacyPolicyNote;

  private UserPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout privacyPolicySection, @NonNull TextView privacyPolicyNote) {
    this.rootView = rootView;
    this.privacyPolicySection = privacyPolicySection;
    this.privacyPolicyNote = privacyPolicyNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false and added afterwards. Passing parent still
    // lets the inflater build layout params for the root. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id naming the first
    // missing view, and that id becomes the resource name in the exception.
    missingId: {
      id = R.id.privacyPolicySection;
      LinearLayout privacyPolicySection = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicySection == null) {
        break missingId;
      }

      id = R.id.privacyPolicyNote;
      TextView privacyPolicyNote = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyNote == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UserPrivacyPolicyBinding((LinearLayout) rootView, privacyPolicySection, privacyPolicyNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
