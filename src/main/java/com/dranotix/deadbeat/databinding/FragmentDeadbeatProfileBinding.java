/*
 * Binds the deadbeat profile layout by resolving every listed view in the inflated tree once and
 * keeping typed references to them. Callers get an instance either from an inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind directly on an existing
 * tree. bind looks up each id in field order and builds the object only when all lookups succeed.
 * Otherwise it throws a NullPointerException naming the first missing id, so no instance ever
 * holds a null view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentDeadbeatProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout constarintMain;

  @NonNull
  public final AppCompatEditText edtAge;

  @NonNull
  public final AppCompatTextView edtInstagram;

  @NonNull
  public final AppCompatTextView edtLinkedin;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatTextView edtTwitter;

  @NonNull
  public final AppCompatTextView edtfacebook;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final CircleImageView ivUserProfile;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressTitle;

  @NonNull
  public final AppCompatTextView tvAgeTitle;

  @NonNull
  public final AppCompatTextView tvDeadbeatName;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final AppCompatTextView tvSocialProfileTitle;

  @NonNull
  public final View viewAddressLine;

  @NonNull
  public final View viewAgeLine;

  @NonNull
  public final View viewFacebookLine;

  @NonNull
  public final View viewInstagramLine;

  @NonNull
  public final View viewLinkdinLine;

  @NonNull
  public final View viewNameLine;

  @NonNull
  public final View viewTwitterLine;

  private FragmentDeadbeatProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull ConstraintLayout constarintMain,
      @NonNull AppCompatEditText edtAge, @NonNull AppCompatTextView edtInstagram,
      @NonNull AppCompatTextView edtLinkedin, @NonNull AppCompatEditText edtName,
      @NonNull AppCompatTextView edtTwitter, @NonNull AppCompatTextView edtfacebook,
      @NonNull AppCompatImageView ivEdit, @NonNull CircleImageView ivProfile,
      @NonNull CircleImageView ivUserProfile, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvAddressTitle, @NonNull AppCompatTextView tvAgeTitle,
      @NonNull AppCompatTextView tvDeadbeatName, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNameTitle,
      @NonNull AppCompatTextView tvSocialProfileTitle, @NonNull View viewAddressLine,
      @NonNull View viewAgeLine, @NonNull View viewFacebookLine,
      @NonNull View viewInstagramLine, @NonNull View viewLinkdinLine, @NonNull View viewNameLine,
      @NonNull View viewTwitterLine) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.constarintMain = constarintMain;
    this.edtAge = edtAge;
    this.edtInstagram = edtInstagram;
    this.edtLinkedin = edtLinkedin;
    this.edtName = edtName;
    this.edtTwitter = edtTwitter;
    this.edtfacebook = edtfacebook;
    this.ivEdit = ivEdit;
    this.ivProfile = ivProfile;
    this.ivUserProfile = ivUserProfile;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAgeTitle = tvAgeTitle;
    this.tvDeadbeatName = tvDeadbeatName;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvSocialProfileTitle = tvSocialProfileTitle;
    this.viewAddressLine = viewAddressLine;
    this.viewAgeLine = viewAgeLine;
    this.viewFacebookLine = viewFacebookLine;
    this.viewInstagramLine = viewInstagramLine;
    this.viewLinkdinLine = viewLinkdinLine;
    this.viewNameLine = viewNameLine;
    this.viewTwitterLine = viewTwitterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeadbeatProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not generated
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeadbeatProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root for bind. When attachToParent is
    // true, the root is added afterwards with addView, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_deadbeat_profile, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a layout missing a view still leaves its root added to
      // the parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeadbeatProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the same order as the fields. If several views are absent, only the first in
    // this order is reported.
    missingId: {
      // Each id is stored in the shared id variable before its lookup, so after a break the
      // variable holds exactly the id that failed.
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.constarintMain;
      ConstraintLayout constarintMain = ViewBindings.findChildViewById(rootView, id);
      if (constarintMain == null) {
        break missingId;
      }

      id = R.id.edtAge;
      // findChildViewById is generic, and the result is checked against the declared type here. A
      // view with this id but of another class throws ClassCastException at this assignment rather
      // than returning null.
      AppCompatEditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edtInstagram;
      // This id is bound as an AppCompatTextView, so a view of that class or a subclass satisfies
      // the lookup.
      AppCompatTextView edtInstagram = ViewBindings.findChildViewById(rootView, id);
      if (edtInstagram == null) {
        break missingId;
      }

      id = R.id.edtLinkedin;
      AppCompatTextView edtLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (edtLinkedin == null) {
        break missingId;
      }

      id = R.id.edtName;
      AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtTwitter;
      AppCompatTextView edtTwitter = ViewBindings.findChildViewById(rootView, id);
      if (edtTwitter == null) {
        break missingId;
      }

      id = R.id.edtfacebook;
      AppCompatTextView edtfacebook = ViewBindings.findChildViewById(rootView, id);
      if (edtfacebook == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivUserProfile;
      CircleImageView ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      AppCompatTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvAgeTitle;
      AppCompatTextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tvDeadbeatName;
      AppCompatTextView tvDeadbeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadbeatName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      AppCompatTextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvSocialProfileTitle;
      AppCompatTextView tvSocialProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialProfileTitle == null) {
        break missingId;
      }

      id = R.id.viewAddressLine;
      // For plain View lookups any view class matches, so only absence can fail these steps.
      View viewAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressLine == null) {
        break missingId;
      }

      id = R.id.viewAgeLine;
      View viewAgeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAgeLine == null) {
        break missingId;
      }

      id = R.id.viewFacebookLine;
      View viewFacebookLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFacebookLine == null) {
        break missingId;
      }

      id = R.id.viewInstagramLine;
      View viewInstagramLine = ViewBindings.findChildViewById(rootView, id);
      if (viewInstagramLine == null) {
        break missingId;
      }

      id = R.id.viewLinkdinLine;
      View viewLinkdinLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkdinLine == null) {
        break missingId;
      }

      id = R.id.viewNameLine;
      View viewNameLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNameLine == null) {
        break missingId;
      }

      id = R.id.viewTwitterLine;
      View viewTwitterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTwitterLine == null) {
        break missingId;
      }

      // All 26 lookups passed, but the cast still throws ClassCastException if the root itself is
      // not a ConstraintLayout.
      return new FragmentDeadbeatProfileBinding((ConstraintLayout) rootView, btnSave,
          constarintMain, edtAge, edtInstagram, edtLinkedin, edtName, edtTwitter, edtfacebook,
          ivEdit, ivProfile, ivUserProfile, tvAddress, tvAddressTitle, tvAgeTitle, tvDeadbeatName,
          tvDescription, tvName, tvNameTitle, tvSocialProfileTitle, viewAddressLine, viewAgeLine,
          viewFacebookLine, viewInstagramLine, viewLinkdinLine, viewNameLine, viewTwitterLine);
    }
    // Reached only through a break. For example, if only viewAgeLine were missing, every lookup
    // before it succeeds, id holds R.id.viewAgeLine, and the message ends with its
    // "package:id/viewAgeLine" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
