/*
 * Typed references to the layout_toolbar layout: three icons and a title inside a ConstraintLayout
 * root. inflate creates the root and passes it to bind. bind looks up each child by id and throws
 * with the resource name of the first one missing.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.deadbeat.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivSideMenu;

  /**
   * The root itself, not a child view; this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivSideMenu, @NonNull ConstraintLayout toolbarLayout,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.ivLeft = ivLeft;
    this.ivSideMenu = ivSideMenu;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating, through addView, so the inflater always returns
    // the new root.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which missing id is reported when several are absent.
    missingId: {
      id = R.id.ivFilter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivSideMenu;
      AppCompatImageView ivSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSideMenu == null) {
        break missingId;
      }

      // Set from the root between the lookups; as a cast it never breaks the block, but a root of
      // another type throws ClassCastException.
      ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

      // item_side_nav also uses this id; findChildViewById only searches under this root, so the
      // two do not clash.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((ConstraintLayout) rootView, ivFilter, ivLeft, ivSideMenu,
          toolbarLayout, tvTitle);
    }
    // id is always the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
