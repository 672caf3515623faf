/*
 * Binds fragment_ride_status to typed fields: a map, floating buttons, a progress view, a bottom
 * sheet with header, highlight and itinerary, and a button container. inflate inflates without
 * attaching, optionally adds the root to the parent, then calls bind. bind searches the root for
 * sixteen child IDs in field order. Fifteen are required, and the first one absent ends the search
 * with a NullPointerException naming it; peekAnchor may be absent and is stored as null. The root
 * is cast to CoordinatorLayout.
 */
package com.dormeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.itinerary.ItineraryView;
import com.dormeria.ui.screens.ride.status.RideStatusBottomView;
import com.dormeria.ui.widgets.MapViewTouchable;
import com.dormeria.ui.widgets.ProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.app.R;

/**
 * Fields are final and assigned only by the private constructor, so a binding stays tied to the
 * view tree it was built from; a new tree needs a new bind call.
 */
public final class FragmentRideStatusBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the inflated root to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapViewTouchable mapView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final FloatingActionButton backButton;

  @NonNull
  public final FloatingActionButton menuButton;

  @NonNull
  public final FloatingActionButton editPassengersButton;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final LinearLayout bookingAcceptBottomSheet;

  /**
   * The only nullable view: code using peekAnchor must check for null, since bind stores whatever
   * the lookup returns, including null.
   */
  @Nullable
  public final LinearLayout peekAnchor;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final LinearLayout highlightGroup;

  @NonNull
  public final ImageView highlightImageView;

  @NonNull
  public final TextView highlightTitleTextView;

  @NonNull
  public final TextView highlightSubtitleTextView;

  @NonNull
  public final ItineraryView itinerary;

  @NonNull
  public final RideStatusBottomView buttonContainer;

  /**
   * Parameter order matches the field order and the argument order in bind, so adding a view means
   * changing all three together.
   */
  private FragmentRideStatusBinding(@NonNull CoordinatorLayout rootView, @NonNull MapViewTouchable mapView, @NonNull Space topSpace, @NonNull FloatingActionButton backButton, @NonNull FloatingActionButton menuButton, @NonNull FloatingActionButton editPassengersButton, @NonNull FloatingActionButton fabMyLocation, @NonNull ProgressView progressView, @NonNull LinearLayout bookingAcceptBottomSheet, @Nullable LinearLayout peekAnchor, @NonNull TextView headerTextView, @NonNull LinearLayout highlightGroup, @NonNull ImageView highlightImageView, @NonNull TextView highlightTitleTextView, @NonNull TextView highlightSubtitleTextView, @NonNull ItineraryView itinerary, @NonNull RideStatusBottomView buttonContainer) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.topSpace = topSpace;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.editPassengersButton = editPassengersButton;
    this.fabMyLocation = fabMyLocation;
    this.progressView = progressView;
    this.bookingAcceptBottomSheet = bookingAcceptBottomSheet;
    this.peekAnchor = peekAnchor;
    this.headerTextView = headerTextView;
    this.highlightGroup = highlightGroup;
    this.highlightImageView = highlightImageView;
    this.highlightTitleTextView = highlightTitleTextView;
    this.highlightSubtitleTextView = highlightSubtitleTextView;
    this.itinerary = itinerary;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentRideStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; adding happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ride_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideStatusBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the return and reaches the error path with id still set to
    // the view not found. For example, if mapView through fabMyLocation exist but progressView
    // does not, id equals R.id.progressView when the block exits.
    missingId: {
      id = R.id.mapView;
      MapViewTouchable mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.backButton;
      FloatingActionButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      FloatingActionButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.editPassengersButton;
      FloatingActionButton editPassengersButton = ViewBindings.findChildViewById(rootView, id);
      if (editPassengersButton == null) {
        break missingId;
      }

      id = R.id.fabMyLocation;
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.bookingAcceptBottomSheet;
      LinearLayout bookingAcceptBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bookingAcceptBottomSheet == null) {
        break missingId;
      }

      // id is overwritten here without a check, so a missing peekAnchor lets the search go on, and
      // a later missing view still reports its own ID.
      id = R.id.peekAnchor;
      LinearLayout peekAnchor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.highlightGroup;
      LinearLayout highlightGroup = ViewBindings.findChildViewById(rootView, id);
      if (highlightGroup == null) {
        break missingId;
      }

      id = R.id.highlightImageView;
      ImageView highlightImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightImageView == null) {
        break missingId;
      }

      id = R.id.highlightTitleTextView;
      TextView highlightTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightTitleTextView == null) {
        break missingId;
      }

      id = R.id.highlightSubtitleTextView;
      TextView highlightSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.itinerary;
      ItineraryView itinerary = ViewBindings.findChildViewById(rootView, id);
      if (itinerary == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      RideStatusBottomView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Reaching this line means all fifteen required views were found; the cast requires the
      // inflated root to be a CoordinatorLayout.
      return new FragmentRideStatusBinding((CoordinatorLayout) rootView, mapView, topSpace, backButton, menuButton, editPassengersButton, fabMyLocation, progressView, bookingAcceptBottomSheet, peekAnchor, headerTextView, highlightGroup, highlightImageView, highlightTitleTextView, highlightSubtitleTextView, itinerary, buttonContainer);
    }
    // Resolves the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
