/*
 * Gives the login screen typed access to the views of the fragment_login layout. These are a login
 * button, email and password fields, two circular images, a password TextInputLayout, a
 * LinearLayout, eight text views and two line views. Both inflate overloads end in bind, which
 * resolves seventeen child views by id, one after another. bind builds the instance only if every
 * lookup succeeds; otherwise it throws at the first absent id, so it never returns a partly filled
 * binding. The root is held privately and exposed through getRoot as a ConstraintLayout.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dranotix.deadbeat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText edtFlUserEmail;

  @NonNull
  public final AppCompatEditText edtUserPassword;

  /**
   * Typed as the third-party CircleImageView. The layout element with this id must be that class
   * or a subclass, because bind assigns the lookup result to this type.
   */
  @NonNull
  public final CircleImageView imgFacebook;

  @NonNull
  public final CircleImageView imgGoogle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView textSocial;

  /**
   * A Material TextInputLayout, held apart from edtUserPassword. That field is an
   * AppCompatEditText found by its own id, so both ids must exist.
   */
  @NonNull
  public final TextInputLayout tlFlUserPassword;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvSignup;

  @NonNull
  public final AppCompatTextView tvSubHeader;

  @NonNull
  public final AppCompatTextView txtFlDoNotHaveAccount;

  @NonNull
  public final AppCompatTextView txtFlEmailTitle;

  @NonNull
  public final AppCompatTextView txtFlPasswordTitle;

  @NonNull
  public final View viewFlPasswordLine;

  @NonNull
  public final View viewFlUserEmailLine;

  /**
   * Private, so instances come only from bind, which passes non-null arguments in the same order
   * as its lookups.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatEditText edtFlUserEmail,
      @NonNull AppCompatEditText edtUserPassword, @NonNull CircleImageView imgFacebook,
      @NonNull CircleImageView imgGoogle, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatTextView textSocial, @NonNull TextInputLayout tlFlUserPassword,
      @NonNull AppCompatTextView tvForgotPassword, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvSignup, @NonNull AppCompatTextView tvSubHeader,
      @NonNull AppCompatTextView txtFlDoNotHaveAccount,
      @NonNull AppCompatTextView txtFlEmailTitle, @NonNull AppCompatTextView txtFlPasswordTitle,
      @NonNull View viewFlPasswordLine, @NonNull View viewFlUserEmailLine) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtFlUserEmail = edtFlUserEmail;
    this.edtUserPassword = edtUserPassword;
    this.imgFacebook = imgFacebook;
    this.imgGoogle = imgGoogle;
    this.linearLayout = linearLayout;
    this.textSocial = textSocial;
    this.tlFlUserPassword = tlFlUserPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvHeader = tvHeader;
    this.tvSignup = tvSignup;
    this.tvSubHeader = tvSubHeader;
    this.txtFlDoNotHaveAccount = txtFlDoNotHaveAccount;
    this.txtFlEmailTitle = txtFlEmailTitle;
    this.txtFlPasswordTitle = txtFlPasswordTitle;
    this.viewFlPasswordLine = viewFlPasswordLine;
    this.viewFlUserEmailLine = viewFlUserEmailLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and attaches below only when asked. The parent
    // still supplies layout params, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById is generic, so the declared type of this local decides the cast. An
      // element of an unrelated class with this id fails with ClassCastException, not the
      // NullPointerException at the end.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edtFlUserEmail;
      AppCompatEditText edtFlUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtFlUserEmail == null) {
        break missingId;
      }

      id = R.id.edtUserPassword;
      AppCompatEditText edtUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtUserPassword == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      CircleImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgGoogle;
      CircleImageView imgGoogle = ViewBindings.findChildViewById(rootView, id);
      if (imgGoogle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // A plain android.widget.LinearLayout. Its lookup uses the same null check as the AppCompat
      // views.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textSocial;
      AppCompatTextView textSocial = ViewBindings.findChildViewById(rootView, id);
      if (textSocial == null) {
        break missingId;
      }

      id = R.id.tlFlUserPassword;
      // A missing TextInputLayout reports id/tlFlUserPassword and stops binding before
      // tvForgotPassword or any later view is looked up.
      TextInputLayout tlFlUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (tlFlUserPassword == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      AppCompatTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSignup;
      AppCompatTextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      AppCompatTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.txtFlDoNotHaveAccount;
      AppCompatTextView txtFlDoNotHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtFlDoNotHaveAccount == null) {
        break missingId;
      }

      id = R.id.txtFlEmailTitle;
      AppCompatTextView txtFlEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFlEmailTitle == null) {
        break missingId;
      }

      id = R.id.txtFlPasswordTitle;
      AppCompatTextView txtFlPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFlPasswordTitle == null) {
        break missingId;
      }

      id = R.id.viewFlPasswordLine;
      View viewFlPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFlPasswordLine == null) {
        break missingId;
      }

      id = R.id.viewFlUserEmailLine;
      View viewFlUserEmailLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFlUserEmailLine == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass. The argument order must match the
      // constructor's parameter order, or views of the same type, such as the text views, would
      // land in the wrong fields without error.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, edtFlUserEmail,
          edtUserPassword, imgFacebook, imgGoogle, linearLayout, textSocial, tlFlUserPassword,
          tvForgotPassword, tvHeader, tvSignup, tvSubHeader, txtFlDoNotHaveAccount, txtFlEmailTitle,
          txtFlPasswordTitle, viewFlPasswordLine, viewFlUserEmailLine);
    }
    // Only the first absent view is reported. For example, if every view through tvSignup is found
    // but tvSubHeader is absent, id still equals R.id.tvSubHeader, and txtFlDoNotHaveAccount and
    // the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix is concatenated with the full resource name, so the message identifies both
    // package and entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
