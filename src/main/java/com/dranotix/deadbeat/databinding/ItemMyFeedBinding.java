/*
 * Typed references to the nine required children of the item_my_feed layout: an edit icon, four
 * social-network icons, a circular profile image, a delete area and two text views under a
 * ConstraintLayout root. Both inflate overloads inflate the layout without letting the inflater
 * attach it, then pass the root on to bind. bind can also be given a root inflated elsewhere. It
 * walks the nine ids in field order and throws on the first one absent, so a binding never holds a
 * null field.
 */
package com.dranotix.deadbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.deadbeat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMyFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgEdit;

  @NonNull
  public final AppCompatImageView imgFacebook;

  @NonNull
  public final AppCompatImageView imgInstagram;

  @NonNull
  public final AppCompatImageView imgLinkedin;

  @NonNull
  public final AppCompatImageView imgTwitter;

  /**
   * CircleImageView is a third-party ImageView that draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivDeadbeatProfile;

  /**
   * The delete control is a RelativeLayout, not an image view like the other icons.
   */
  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final AppCompatTextView tvDeadbeatDetails;

  @NonNull
  public final AppCompatTextView tvDeadbeatName;

  /**
   * Private; only bind creates instances, after checking every argument for null.
   */
  private ItemMyFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgEdit, @NonNull AppCompatImageView imgFacebook,
      @NonNull AppCompatImageView imgInstagram, @NonNull AppCompatImageView imgLinkedin,
      @NonNull AppCompatImageView imgTwitter, @NonNull CircleImageView ivDeadbeatProfile,
      @NonNull RelativeLayout rlDelete, @NonNull AppCompatTextView tvDeadbeatDetails,
      @NonNull AppCompatTextView tvDeadbeatName) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgLinkedin = imgLinkedin;
    this.imgTwitter = imgTwitter;
    this.ivDeadbeatProfile = ivDeadbeatProfile;
    this.rlDelete = rlDelete;
    this.tvDeadbeatDetails = tvDeadbeatDetails;
    this.tvDeadbeatName = tvDeadbeatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_feed, parent, false);
    if (attachToParent) {
      // Runs right after inflating, so if bind below throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFeedBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id leaves this block early, with id naming that child.
    missingId: {
      id = R.id.imgEdit;
      AppCompatImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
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

      id = R.id.ivDeadbeatProfile;
      CircleImageView ivDeadbeatProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivDeadbeatProfile == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tvDeadbeatDetails;
      AppCompatTextView tvDeadbeatDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadbeatDetails == null) {
        break missingId;
      }

      id = R.id.tvDeadbeatName;
      AppCompatTextView tvDeadbeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadbeatName == null) {
        break missingId;
      }

      // The root cast is not checked until here; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemMyFeedBinding((ConstraintLayout) rootView, imgEdit, imgFacebook, imgInstagram,
          imgLinkedin, imgTwitter, ivDeadbeatProfile, rlDelete, tvDeadbeatDetails, tvDeadbeatName);
    }
    // The message carries the resource name; for example, it ends in id/rlDelete when the delete
    // container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
