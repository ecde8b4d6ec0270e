/*
 * Gives typed access to the sign-up layout's views under a root ConstraintLayout: one button, one
 * checkbox, four edit texts, a TextInputLayout, ten text views and four plain views. Either
 * inflate overload creates the view tree from the sign-up layout and passes its root to bind. bind
 * looks up all twenty-one children in a fixed order. It either returns an object holding every one
 * of them or throws on the first ID it cannot find. Nothing is looked up again afterwards, and
 * each call to bind builds a new object even for the same root.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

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

public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final CheckBox chTerms;

  @NonNull
  public final AppCompatEditText edtConfPassword;

  @NonNull
  public final AppCompatEditText edtUserEmail;

  @NonNull
  public final AppCompatEditText edtUserName;

  @NonNull
  public final AppCompatEditText edtUserPassword;

  /**
   * Looked up on its own ID, separately from edtUserPassword, so both IDs must be present for bind
   * to succeed.
   */
  @NonNull
  public final TextInputLayout tlPassword;

  @NonNull
  public final AppCompatTextView tvAccept;

  @NonNull
  public final AppCompatTextView tvCheckEnable;

  @NonNull
  public final AppCompatTextView tvConfirmPass;

  @NonNull
  public final AppCompatTextView tvEmailTitle;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final AppCompatTextView tvPassTitle;

  @NonNull
  public final AppCompatTextView tvsubHeader;

  @NonNull
  public final AppCompatTextView txtAlreadyHaveAnAccount;

  @NonNull
  public final View viewConfirmPass;

  @NonNull
  public final View viewEmailLine;

  @NonNull
  public final View viewNameLine;

  @NonNull
  public final View viewPassLine;

  /**
   * Private, so instances only come from bind, which has checked that every argument is non-null.
   */
  private FragmentSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSignUp, @NonNull CheckBox chTerms,
      @NonNull AppCompatEditText edtConfPassword, @NonNull AppCompatEditText edtUserEmail,
      @NonNull AppCompatEditText edtUserName, @NonNull AppCompatEditText edtUserPassword,
      @NonNull TextInputLayout tlPassword, @NonNull AppCompatTextView tvAccept,
      @NonNull AppCompatTextView tvCheckEnable, @NonNull AppCompatTextView tvConfirmPass,
      @NonNull AppCompatTextView tvEmailTitle, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvNameTitle,
      @NonNull AppCompatTextView tvPassTitle, @NonNull AppCompatTextView tvsubHeader,
      @NonNull AppCompatTextView txtAlreadyHaveAnAccount, @NonNull View viewConfirmPass,
      @NonNull View viewEmailLine, @NonNull View viewNameLine, @NonNull View viewPassLine) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.chTerms = chTerms;
    this.edtConfPassword = edtConfPassword;
    this.edtUserEmail = edtUserEmail;
    this.edtUserName = edtUserName;
    this.edtUserPassword = edtUserPassword;
    this.tlPassword = tlPassword;
    this.tvAccept = tvAccept;
    this.tvCheckEnable = tvCheckEnable;
    this.tvConfirmPass = tvConfirmPass;
    this.tvEmailTitle = tvEmailTitle;
    this.tvHeader = tvHeader;
    this.tvLogin = tvLogin;
    this.tvNameTitle = tvNameTitle;
    this.tvPassTitle = tvPassTitle;
    this.tvsubHeader = tvsubHeader;
    this.txtAlreadyHaveAnAccount = txtAlreadyHaveAnAccount;
    this.viewConfirmPass = viewConfirmPass;
    this.viewEmailLine = viewEmailLine;
    this.viewNameLine = viewNameLine;
    this.viewPassLine = viewPassLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached because LayoutInflater would otherwise return parent instead of the new
    // root. Passing parent still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root has already been added to
      // parent. parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a break leaves the block, id still names the
      // view that was not found. The search covers the views below the root, not the root itself.
      id = R.id.btnSignUp;
      // findChildViewById's result is cast to the declared type on assignment. A view with this ID
      // but of another type throws ClassCastException here rather than reaching the missing-view
      // error.
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.chTerms;
      CheckBox chTerms = ViewBindings.findChildViewById(rootView, id);
      if (chTerms == null) {
        break missingId;
      }

      id = R.id.edtConfPassword;
      AppCompatEditText edtConfPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfPassword == null) {
        break missingId;
      }

      id = R.id.edtUserEmail;
      AppCompatEditText edtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtUserEmail == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      AppCompatEditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.edtUserPassword;
      AppCompatEditText edtUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtUserPassword == null) {
        break missingId;
      }

      id = R.id.tlPassword;
      TextInputLayout tlPassword = ViewBindings.findChildViewById(rootView, id);
      if (tlPassword == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      AppCompatTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvCheckEnable;
      AppCompatTextView tvCheckEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckEnable == null) {
        break missingId;
      }

      id = R.id.tvConfirmPass;
      AppCompatTextView tvConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPass == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      AppCompatTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      AppCompatTextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPassTitle;
      AppCompatTextView tvPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTitle == null) {
        break missingId;
      }

      id = R.id.tvsubHeader;
      AppCompatTextView tvsubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvsubHeader == null) {
        break missingId;
      }

      id = R.id.txtAlreadyHaveAnAccount;
      AppCompatTextView txtAlreadyHaveAnAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAlreadyHaveAnAccount == null) {
        break missingId;
      }

      id = R.id.viewConfirmPass;
      View viewConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmPass == null) {
        break missingId;
      }

      id = R.id.viewEmailLine;
      View viewEmailLine = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailLine == null) {
        break missingId;
      }

      id = R.id.viewNameLine;
      View viewNameLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNameLine == null) {
        break missingId;
      }

      id = R.id.viewPassLine;
      View viewPassLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPassLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical parameter order. Swapping two same-typed
      // arguments, such as edtUserEmail and edtUserName, would still compile but put each view in
      // the wrong field. The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSignupBinding((ConstraintLayout) rootView, btnSignUp, chTerms,
          edtConfPassword, edtUserEmail, edtUserName, edtUserPassword, tlPassword, tvAccept,
          tvCheckEnable, tvConfirmPass, tvEmailTitle, tvHeader, tvLogin, tvNameTitle, tvPassTitle,
          tvsubHeader, txtAlreadyHaveAnAccount, viewConfirmPass, viewEmailLine, viewNameLine,
          viewPassLine);
    }
    // Example: if edtUserEmail is missing, the first three lookups succeed and the fourth breaks
    // with id equal to R.id.edtUserEmail. The message then ends with that resource's name, and the
    // three views found earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never get a partly filled
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
