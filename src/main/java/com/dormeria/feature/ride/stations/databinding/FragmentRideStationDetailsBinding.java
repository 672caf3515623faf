/*
 * Gives typed access to the five views of fragment_ride_station_details under a LinearLayout root.
 * inflate creates the layout unattached, adds it to the parent when attachToParent is true and
 * passes the root to bind. bind checks the children one by one in field order and builds the
 * binding only once all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.dormeria.feature.ride.stations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormeria.app.R;

public final class FragmentRideStationDetailsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView stationNameTextView;

  /**
   * A separate view from stationNameTextView, looked up under its own id, although both are
   * TextViews.
   */
  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView descriptionTextView;

  private FragmentRideStationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView stationNameTextView,
      @NonNull TextView stationName, @NonNull TextView locationTextView,
      @NonNull TextView descriptionTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.stationNameTextView = stationNameTextView;
    this.stationName = stationName;
    this.locationTextView = locationTextView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_ride_station_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideStationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor, and id still holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.stationNameTextView;
      TextView stationNameTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stationNameTextView == null) {
        break missingId;
      }

      id = R.id.stationName;
      TextView stationName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      return new FragmentRideStationDetailsBinding((LinearLayout) rootView, avatarImageView,
          stationNameTextView, stationName, locationTextView, descriptionTextView);
    }
    // The message carries the resource name, such as package:id/stationName, rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
