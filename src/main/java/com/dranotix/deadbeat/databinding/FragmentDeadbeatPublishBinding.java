/*
 * Binds the deadbeat publish layout by looking up each of its views once and exposing them as
 * typed fields under a ConstraintLayout root. The two inflate overloads inflate the layout and
 * hand its root to bind, or callers bind a tree they already hold. bind checks every id in field
 * order and builds the object only if all are present, so the @NonNull fields never hold null.
 * Otherwise it throws a NullPointerException with the first missing id's resource name.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.deadbeat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentDeadbeatPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Bound as AppCompatTextView, so setText and getText are available but no EditText-only methods.
   */
  @NonNull
  public final AppCompatTextView edtMessage;

  @NonNull
  public final AppCompatImageView imgFacebook;

  @NonNull
  public final AppCompatImageView imgInstagram;

  @NonNull
  public final AppCompatImageView imgLinkedin;

  @NonNull
  public final AppCompatImageView imgTwitter;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final CircleImageView ivUserProfile;

  /**
   * The two LinearLayout fields are containers found by id like any other view, so code can change
   * their visibility or children directly.
   */
  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llSocialDetails;

  @NonNull
  public final AppCompatTextView tvDeadbeatAddress;

  @NonNull
  public final AppCompatTextView tvDeadbeatAge;

  @NonNull
  public final AppCompatTextView tvDeadbeatName;

  @NonNull
  public final AppCompatTextView tvMessageTitle;

  /**
   * Private, so instances exist only after bind has found all 14 views.
   */
  private FragmentDeadbeatPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatTextView edtMessage,
      @NonNull AppCompatImageView imgFacebook, @NonNull AppCompatImageView imgInstagram,
      @NonNull AppCompatImageView imgLinkedin, @NonNull AppCompatImageView imgTwitter,
      @NonNull CircleImageView ivProfile, @NonNull CircleImageView ivUserProfile,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llSocialDetails,
      @NonNull AppCompatTextView tvDeadbeatAddress, @NonNull AppCompatTextView tvDeadbeatAge,
      @NonNull AppCompatTextView tvDeadbeatName, @NonNull AppCompatTextView tvMessageTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtMessage = edtMessage;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgLinkedin = imgLinkedin;
    this.imgTwitter = imgTwitter;
    this.ivProfile = ivProfile;
    this.ivUserProfile = ivUserProfile;
    this.llMessage = llMessage;
    this.llSocialDetails = llSocialDetails;
    this.tvDeadbeatAddress = tvDeadbeatAddress;
    this.tvDeadbeatAge = tvDeadbeatAge;
    this.tvDeadbeatName = tvDeadbeatName;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeadbeatPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeadbeatPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the inflated root instead of the parent. Real attachment
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_deadbeat_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeadbeatPublishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id, searches the root's descendants and breaks on null. After the block, id
    // therefore holds the first id that was not found.
    missingId: {
      id = R.id.btnSave;
      // The result is checked against the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException instead of being reported as missing.
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      AppCompatTextView edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      AppCompatImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgInstagram;
      AppCompatImageView imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.imgLinkedin;
      AppCompatImageView imgLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkedin == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      AppCompatImageView imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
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

      id = R.id.llMessage;
      // A LinearLayout under this id matches; a different ViewGroup class fails with
      // ClassCastException here.
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llSocialDetails;
      LinearLayout llSocialDetails = ViewBindings.findChildViewById(rootView, id);
      if (llSocialDetails == null) {
        break missingId;
      }

      id = R.id.tvDeadbeatAddress;
      AppCompatTextView tvDeadbeatAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadbeatAddress == null) {
        break missingId;
      }

      id = R.id.tvDeadbeatAge;
      AppCompatTextView tvDeadbeatAge = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadbeatAge == null) {
        break missingId;
      }

      id = R.id.tvDeadbeatName;
      AppCompatTextView tvDeadbeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadbeatName == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      AppCompatTextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentDeadbeatPublishBinding((ConstraintLayout) rootView, btnSave, edtMessage,
          imgFacebook, imgInstagram, imgLinkedin, imgTwitter, ivProfile, ivUserProfile, llMessage,
          llSocialDetails, tvDeadbeatAddress, tvDeadbeatAge, tvDeadbeatName, tvMessageTitle);
    }
    // For example, if tvDeadbeatAge is absent, the lookups from btnSave through tvDeadbeatAddress
    // succeed, and id is R.id.tvDeadbeatAge when the block breaks. The message then ends in
    // "package:id/tvDeadbeatAge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
