/*
 * Binds the fragment_my_feed layout: a floating action button, a RecyclerView and a text view
 * under a ConstraintLayout root. Inflating creates the tree and hands it to bind. bind finds the
 * three children by id in that order and throws a NullPointerException naming the first one
 * absent; otherwise it wraps them with the root in a new instance.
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

public final class FragmentMyFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbtnAddProfile;

  /**
   * Only the reference is held here; the binding sets no adapter or layout manager on this
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvNoFeeds;

  private FragmentMyFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbtnAddProfile, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView tvNoFeeds) {
    this.rootView = rootView;
    this.fbtnAddProfile = fbtnAddProfile;
    this.rv = rv;
    this.tvNoFeeds = tvNoFeeds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFeedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.fbtnAddProfile;
      // The local's type decides the generic cast, so this id must name a FloatingActionButton or
      // a subclass.
      FloatingActionButton fbtnAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (fbtnAddProfile == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvNoFeeds;
      AppCompatTextView tvNoFeeds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFeeds == null) {
        break missingId;
      }

      // Runs only when all three views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentMyFeedBinding((ConstraintLayout) rootView, fbtnAddProfile, rv, tvNoFeeds);
    }
    // For example, with fbtnAddProfile and rv present but tvNoFeeds absent, id holds
    // R.id.tvNoFeeds, and the message ends with its package:id/tvNoFeeds name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
