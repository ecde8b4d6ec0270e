/*
 * Typed holder for the custom_search_address_dialog layout: a search field, its icon, an address
 * list and a cancel label under a ConstraintLayout root. Callers inflate the layout here or hand
 * an existing root to bind. Both paths end in bind, which finds the four children by id and builds
 * the binding only when all are present.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.deadbeat.R;

public final class CustomSearchAddressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final RecyclerView recyclerViewAddress;

  @NonNull
  public final AppCompatTextView tvCancel;

  private CustomSearchAddressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSearch, @NonNull AppCompatImageView ivSearchIcon,
      @NonNull RecyclerView recyclerViewAddress, @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivSearchIcon = ivSearchIcon;
    this.recyclerViewAddress = recyclerViewAddress;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchAddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_search_address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchAddressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing child, so only that child is
    // reported even if later ones are missing too.
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.recyclerViewAddress;
      RecyclerView recyclerViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAddress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new CustomSearchAddressDialogBinding((ConstraintLayout) rootView, edtSearch,
          ivSearchIcon, recyclerViewAddress, tvCancel);
    }
    // id still holds the lookup that failed, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
