/*
 * Gives typed access to the views of the fragment_rating layout. inflate creates the layout
 * without attaching it, adds it to the parent when asked, and hands the root to bind. bind looks
 * up each of the seven required children by id and builds the binding only when every one is
 * found. The first missing child stops binding with a NullPointerException naming its resource,
 * and the root must be a ConstraintLayout for the final cast to succeed.
 */
package com.dormeria.feature.ride.rating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import resources.R;

/**
 * Binding for the rating layout.
 */
public final class FragmentRatingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView binIcon;

  @NonNull
  public final TextView rideFinishedTextView;

  @NonNull
  public final NestedScrollView ratingContent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText commentTextInput;

  @NonNull
  public final Button submit;

  /**
   * A ConstraintLayout Group: a visibility change on it applies to every view it references.
   */
  @NonNull
  public final Group ratingControlsGroup;

  private FragmentRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView binIcon, @NonNull TextView rideFinishedTextView, @NonNull NestedScrollView ratingContent, @NonNull RecyclerView recycler, @NonNull EditText commentTextInput, @NonNull Button submit, @NonNull Group ratingControlsGroup) {
    this.rootView = rootView;
    this.binIcon = binIcon;
    this.rideFinishedTextView = rideFinishedTextView;
    this.ratingContent = ratingContent;
    this.recycler = recycler;
    this.commentTextInput = commentTextInput;
    this.submit = submit;
    this.ratingControlsGroup = ratingControlsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view. addView below then attaches it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labelled block leaves id
    // set to the first view that was not found.
    missingId: {
      id = R.id.binIcon;
      ImageView binIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (binIcon == null) {
        break missingId;
      }

      id = R.id.rideFinishedTextView;
      TextView rideFinishedTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rideFinishedTextView == null) {
        break missingId;
      }

      id = R.id.ratingContent;
      NestedScrollView ratingContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingContent == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.commentTextInput;
      EditText commentTextInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentTextInput == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.ratingControlsGroup;
      Group ratingControlsGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingControlsGroup == null) {
        break missingId;
      }

      return new FragmentRatingBinding((ConstraintLayout) rootView, binIcon, rideFinishedTextView, ratingContent, recycler, commentTextInput, submit, ratingControlsGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
