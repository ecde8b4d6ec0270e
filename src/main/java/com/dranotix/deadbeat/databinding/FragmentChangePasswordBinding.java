/*
 * Gives typed access to the fragment_change_password layout: a submit button, fields for the
 * current, new and re-entered password, and a TextInputLayout. Its three-argument inflate has the
 * (LayoutInflater, ViewGroup?, Boolean) shape that BaseFragment.bindingInflater expects. bind
 * resolves all five children by id before it creates the binding, and throws on the first one it
 * cannot find.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.deadbeat.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCpSubmit;

  @NonNull
  public final AppCompatEditText edtCpCurrentPass;

  /**
   * Unlike the current and re-entered password fields, this one is a Material TextInputEditText.
   */
  @NonNull
  public final TextInputEditText edtCpNewPass;

  @NonNull
  public final AppCompatEditText edtCpReEnterPassword;

  /**
   * Found by its own id, separately from edtCpNewPass; bind needs both ids somewhere below the
   * root, at any depth.
   */
  @NonNull
  public final TextInputLayout tilCpNewPass;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCpSubmit, @NonNull AppCompatEditText edtCpCurrentPass,
      @NonNull TextInputEditText edtCpNewPass, @NonNull AppCompatEditText edtCpReEnterPassword,
      @NonNull TextInputLayout tilCpNewPass) {
    this.rootView = rootView;
    this.btnCpSubmit = btnCpSubmit;
    this.edtCpCurrentPass = edtCpCurrentPass;
    this.edtCpNewPass = edtCpNewPass;
    this.edtCpReEnterPassword = edtCpReEnterPassword;
    this.tilCpNewPass = tilCpNewPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // Attaching by hand adds the root as parent's last child and keeps the params that inflate
    // resolved from parent; parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns five null checks into one shared failure path below.
    missingId: {
      id = R.id.btnCpSubmit;
      AppCompatButton btnCpSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnCpSubmit == null) {
        break missingId;
      }

      id = R.id.edtCpCurrentPass;
      AppCompatEditText edtCpCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (edtCpCurrentPass == null) {
        break missingId;
      }

      id = R.id.edtCpNewPass;
      TextInputEditText edtCpNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edtCpNewPass == null) {
        break missingId;
      }

      id = R.id.edtCpReEnterPassword;
      AppCompatEditText edtCpReEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtCpReEnterPassword == null) {
        break missingId;
      }

      id = R.id.tilCpNewPass;
      TextInputLayout tilCpNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tilCpNewPass == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, btnCpSubmit,
          edtCpCurrentPass, edtCpNewPass, edtCpReEnterPassword, tilCpNewPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means that a layout edited without matching ids breaks at bind time rather than
    // at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
