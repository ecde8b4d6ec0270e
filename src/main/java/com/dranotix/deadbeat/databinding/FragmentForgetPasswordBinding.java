/*
 * Gives typed access to the views of the fragment_forget_password layout: a send button, an email
 * field, a back image, three text views and a line view. Both inflate overloads create the view
 * tree and pass it to bind, and a caller that already holds the inflated root can call bind
 * directly. bind looks up seven child views by id in a fixed order and calls the private
 * constructor only when all of them are found. The first absent id stops binding with a
 * NullPointerException that names it, so every instance holds all seven views.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.deadbeat.R;

public final class FragmentForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatEditText edtUserEmail;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView txtEmailTitle;

  @NonNull
  public final AppCompatTextView txtSign;

  @NonNull
  public final View viewEmailLine;

  private FragmentForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull AppCompatEditText edtUserEmail,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView txtEmailTitle, @NonNull AppCompatTextView txtSign,
      @NonNull View viewEmailLine) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtUserEmail = edtUserEmail;
    this.imgBack = imgBack;
    this.tvHeader = tvHeader;
    this.txtEmailTitle = txtEmailTitle;
    this.txtSign = txtSign;
    this.viewEmailLine = viewEmailLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and the addView call below does the attaching,
    // so the parent still shapes the root's layout params. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.btnSend;
      // Lookups run in field order. If this button is found but the email field is absent, id
      // stays at R.id.edtUserEmail. The message then ends with that resource's name, in the form
      // package:id/edtUserEmail.
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtUserEmail;
      AppCompatEditText edtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtUserEmail == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.txtEmailTitle;
      AppCompatTextView txtEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailTitle == null) {
        break missingId;
      }

      id = R.id.txtSign;
      AppCompatTextView txtSign = ViewBindings.findChildViewById(rootView, id);
      if (txtSign == null) {
        break missingId;
      }

      id = R.id.viewEmailLine;
      View viewEmailLine = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new FragmentForgetPasswordBinding((ConstraintLayout) rootView, btnSend, edtUserEmail,
          imgBack, tvHeader, txtEmailTitle, txtSign, viewEmailLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error names
    // the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
