/*
 * Binds the views of the address-list item layout: a root ConstraintLayout, four text views and
 * one plain view. Unlike the other bindings here, it stores the root twice, once as the private
 * root and once as the public cvChooseAdd field. Changes made through cvChooseAdd therefore act on
 * the whole item. inflate creates the tree from the item layout and passes the root to bind, which
 * throws on the first missing child.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.deadbeat.R;

public final class ItemAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as the root, not a child view, as set up in bind.
   */
  @NonNull
  public final ConstraintLayout cvChooseAdd;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvLat;

  @NonNull
  public final AppCompatTextView tvLong;

  @NonNull
  public final AppCompatTextView tvSetupTour;

  @NonNull
  public final View viewLine;

  private ItemAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvChooseAdd, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvLat, @NonNull AppCompatTextView tvLong,
      @NonNull AppCompatTextView tvSetupTour, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cvChooseAdd = cvChooseAdd;
    this.tvHeader = tvHeader;
    this.tvLat = tvLat;
    this.tvLong = tvLong;
    this.tvSetupTour = tvSetupTour;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the new root is returned. Attaching, when asked for, is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // No lookup is needed because the root itself is cast, so this step can never break. A root
      // that is not a ConstraintLayout throws ClassCastException instead of the missing-view
      // error.
      ConstraintLayout cvChooseAdd = (ConstraintLayout) rootView;

      // With no lookup before it, tvHeader is the first ID that can be reported missing.
      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLat;
      AppCompatTextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tvLong;
      AppCompatTextView tvLong = ViewBindings.findChildViewById(rootView, id);
      if (tvLong == null) {
        break missingId;
      }

      id = R.id.tvSetupTour;
      AppCompatTextView tvSetupTour = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupTour == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView and cvChooseAdd reach the constructor as the same object, so getRoot() ==
      // cvChooseAdd holds for every instance bind returns.
      return new ItemAddressListBinding((ConstraintLayout) rootView, cvChooseAdd, tvHeader, tvLat,
          tvLong, tvSetupTour, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
