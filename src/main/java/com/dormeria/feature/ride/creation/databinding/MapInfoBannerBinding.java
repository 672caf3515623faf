/*
 * Binds map_info_banner, a FrameLayout holding one TextView. inflate builds the view and hands it
 * to bind, which FragmentSolroLioBinding also calls for the banner included in its layout.
 */
package com.dormeria.feature.ride.creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormeria.app.R;

/**
 * View binding for map_info_banner: the banner shown over the map with its label.
 */
public final class MapInfoBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView label;

  private MapInfoBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the banner root itself is returned. addView attaches it only
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.map_info_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoBannerBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block, and a missing label throws at once with its
    // resource name.
    int id = R.id.label;
    TextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the given root is not a FrameLayout.
    return new MapInfoBannerBinding((FrameLayout) rootView, label);
  }
}
