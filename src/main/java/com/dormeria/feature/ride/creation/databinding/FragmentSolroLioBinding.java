/*
 * Binds fragment_solro_lio into one object holding fourteen child views plus its FrameLayout root.
 * inflate creates the view tree and bind resolves every child by id, wrapping the info banner
 * include in MapInfoBannerBinding from the same package. All fields are final and set once in the
 * private constructor, so inflate or bind is the only way to get an instance.
 */
package com.dormeria.feature.ride.creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormeria.app.R;

/**
 * View binding for fragment_solro_lio: the map, the map controls and the dynamic bottom sheet.
 */
public final class FragmentSolroLioBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding only holds the MapView and makes no lifecycle calls on it. Forwarding onCreate,
   * onResume and the like stays with whoever uses it.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView mapView;

  @NonNull
  public final com.dormeria.ui.widgets.MapZoomView mapOverlay;

  /**
   * mapCenterPinShadow, serviceAreaErrorBubble, menuButtonNotificationDot and snackbarAnchor are
   * typed as plain View, so callers get only View methods on them without a cast.
   */
  @NonNull
  public final android.view.View mapCenterPinShadow;

  @NonNull
  public final android.widget.ImageView mapCenterPin;

  /**
   * Holds the banner's binding rather than its view. The banner's root view is reached through
   * infoBanner.getRoot().
   */
  @NonNull
  public final MapInfoBannerBinding infoBanner;

  @NonNull
  public final com.dormeria.ui.widgets.MapActionButton actionButton;

  @NonNull
  public final android.view.View serviceAreaErrorBubble;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final android.widget.Space topInsetSpace;

  @NonNull
  public final android.widget.ImageButton menuButton;

  @NonNull
  public final android.view.View menuButtonNotificationDot;

  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.widget.ImageButton myLocationButton;

  @NonNull
  public final android.view.View snackbarAnchor;

  @NonNull
  public final com.dormeria.lib.dynamic.bottom.sheet.DynamicBottomSheet dynamicBottomSheet;

  /**
   * Receives views that bind has already checked for null. Being private, it cannot be handed an
   * unchecked view from outside.
   */
  private FragmentSolroLioBinding(@NonNull FrameLayout rootView, @NonNull com.google.android.gms.maps.MapView mapView, @NonNull com.dormeria.ui.widgets.MapZoomView mapOverlay, @NonNull android.view.View mapCenterPinShadow, @NonNull android.widget.ImageView mapCenterPin, @NonNull MapInfoBannerBinding infoBanner, @NonNull com.dormeria.ui.widgets.MapActionButton actionButton, @NonNull android.view.View serviceAreaErrorBubble, @NonNull android.widget.Space topInsetSpace, @NonNull android.widget.ImageButton menuButton, @NonNull android.view.View menuButtonNotificationDot, @NonNull android.widget.ImageButton backButton, @NonNull android.widget.ImageButton myLocationButton, @NonNull android.view.View snackbarAnchor, @NonNull com.dormeria.lib.dynamic.bottom.sheet.DynamicBottomSheet dynamicBottomSheet) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.mapOverlay = mapOverlay;
    this.mapCenterPinShadow = mapCenterPinShadow;
    this.mapCenterPin = mapCenterPin;
    this.infoBanner = infoBanner;
    this.actionButton = actionButton;
    this.serviceAreaErrorBubble = serviceAreaErrorBubble;
    this.topInsetSpace = topInsetSpace;
    this.menuButton = menuButton;
    this.menuButtonNotificationDot = menuButtonNotificationDot;
    this.backButton = backButton;
    this.myLocationButton = myLocationButton;
    this.snackbarAnchor = snackbarAnchor;
    this.dynamicBottomSheet = dynamicBottomSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolroLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the call returns this layout's FrameLayout root. parent only supplies
    // layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_solro_lio, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolroLioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mapView;
      // The declared type fixes what the generic findChildViewById returns. A view of another
      // class under this id fails with ClassCastException at this assignment.
      com.google.android.gms.maps.MapView mapView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapOverlay;
      com.dormeria.ui.widgets.MapZoomView mapOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.mapCenterPinShadow;
      android.view.View mapCenterPinShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapCenterPinShadow == null) {
        break missingId;
      }

      id = R.id.mapCenterPin;
      android.widget.ImageView mapCenterPin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapCenterPin == null) {
        break missingId;
      }

      id = R.id.infoBanner;
      // Found as a plain View and only then wrapped, so a missing banner is reported under
      // infoBanner's id before MapInfoBannerBinding.bind runs.
      android.view.View infoBanner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }
      // MapInfoBannerBinding.bind casts this view to FrameLayout and needs a label child, so the
      // included layout must keep both.
      MapInfoBannerBinding binding_infoBanner = MapInfoBannerBinding.bind(infoBanner);

      id = R.id.actionButton;
      com.dormeria.ui.widgets.MapActionButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.serviceAreaErrorBubble;
      android.view.View serviceAreaErrorBubble = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceAreaErrorBubble == null) {
        break missingId;
      }

      id = R.id.topInsetSpace;
      android.widget.Space topInsetSpace = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topInsetSpace == null) {
        break missingId;
      }

      id = R.id.menuButton;
      android.widget.ImageButton menuButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menuButtonNotificationDot;
      android.view.View menuButtonNotificationDot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuButtonNotificationDot == null) {
        break missingId;
      }

      id = R.id.backButton;
      android.widget.ImageButton backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      android.widget.ImageButton myLocationButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.snackbarAnchor;
      android.view.View snackbarAnchor = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      id = R.id.dynamicBottomSheet;
      com.dormeria.lib.dynamic.bottom.sheet.DynamicBottomSheet dynamicBottomSheet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dynamicBottomSheet == null) {
        break missingId;
      }

      // The fifteen arguments follow the constructor order exactly. rootView must be a FrameLayout
      // or this cast throws.
      return new FragmentSolroLioBinding((FrameLayout) rootView, mapView, mapOverlay, mapCenterPinShadow, mapCenterPin, binding_infoBanner, actionButton, serviceAreaErrorBubble, topInsetSpace, menuButton, menuButtonNotificationDot, backButton, myLocationButton, snackbarAnchor, dynamicBottomSheet);
    }
    // id was last set by the failing step. For example, with mapView present but mapOverlay
    // absent, the message names mapOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
