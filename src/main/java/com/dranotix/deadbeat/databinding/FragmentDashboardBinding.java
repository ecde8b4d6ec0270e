/*
 * Wraps the inflated dashboard layout in an object with typed references to its root
 * ConstraintLayout, a floating action button, a RecyclerView and a text view. Both inflate
 * overloads end in bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * each view once, so later code reads fields instead of searching by id. Instances come only from
 * bind, which throws a NullPointerException naming the first absent id.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dranotix.deadbeat.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbtnAddProfile;

  @NonNull
  public final RecyclerView rvFeeds;

  @NonNull
  public final AppCompatTextView tvNoFeeds;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbtnAddProfile, @NonNull RecyclerView rvFeeds,
      @NonNull AppCompatTextView tvNoFeeds) {
    this.rootView = rootView;
    this.fbtnAddProfile = fbtnAddProfile;
    this.rvFeeds = rvFeeds;
    this.tvNoFeeds = tvNoFeeds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root. Attach is false
    // so the call returns the inflated root rather than the parent. Attaching is then done by
    // hand, so when attachToParent is true the parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fbtnAddProfile;
      // findChildViewById searches the root's children and their descendants. It returns null when
      // no view has the id.
      FloatingActionButton fbtnAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (fbtnAddProfile == null) {
        break missingId;
      }

      id = R.id.rvFeeds;
      RecyclerView rvFeeds = ViewBindings.findChildViewById(rootView, id);
      if (rvFeeds == null) {
        break missingId;
      }

      id = R.id.tvNoFeeds;
      AppCompatTextView tvNoFeeds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFeeds == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, even when
      // all three views were found.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, fbtnAddProfile, rvFeeds,
          tvNoFeeds);
    }
    // getResourceName turns the int id into its full "package:type/entry" name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
