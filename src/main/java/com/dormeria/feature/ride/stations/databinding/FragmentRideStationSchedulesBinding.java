/*
 * Gives typed access to the views of fragment_ride_station_schedules: two TextViews, a
 * SwipeRefreshLayout, an EmptyRecyclerView and a plain View, under a LinearLayout root. inflate
 * creates the layout, attaches it to the parent when asked and delegates to bind. bind looks up
 * all five children by id and throws a NullPointerException naming the first one missing.
 */
package com.dormeria.feature.ride.stations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dormeria.app.R;
import com.dormeria.ui.widgets.EmptyRecyclerView;

public final class FragmentRideStationSchedulesBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stationNameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EmptyRecyclerView schedulesRecyclerView;

  /**
   * Typed as plain View, so any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View emptyView;

  private FragmentRideStationSchedulesBinding(@NonNull LinearLayout rootView, @NonNull TextView stationNameText, @NonNull TextView titleText, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EmptyRecyclerView schedulesRecyclerView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.stationNameText = stationNameText;
    this.titleText = titleText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.schedulesRecyclerView = schedulesRecyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideStationSchedulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent's layout params. The view is
    // attached separately below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ride_station_schedules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideStationSchedulesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id updated first, so breaking out leaves id at the first
    // view not found.
    missingId: {
      id = R.id.stationNameText;
      TextView stationNameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stationNameText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.schedulesRecyclerView;
      EmptyRecyclerView schedulesRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (schedulesRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // All five lookups succeeded here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentRideStationSchedulesBinding((LinearLayout) rootView, stationNameText, titleText, swipeRefreshLayout, schedulesRecyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
