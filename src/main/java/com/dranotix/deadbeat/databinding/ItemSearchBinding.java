/*
 * Typed references to the ten required children of the item_search layout: four social-network
 * icons and a share icon, two circular images, and three text views under a ConstraintLayout root.
 * inflate creates the root without letting the inflater attach it, attaches it by hand when asked,
 * and hands it to bind. bind resolves each id in field order and builds the binding only when all
 * ten are found. The first absent child ends the search with a NullPointerException that names it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFacebook;

  @NonNull
  public final AppCompatImageView imgInstagram;

  @NonNull
  public final AppCompatImageView imgLinkedin;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final AppCompatImageView imgTwitter;

  /**
   * One of two separate circular images, ivDeadbeatProfile and ivProfile, each found by its own
   * id.
   */
  @NonNull
  public final CircleImageView ivDeadbeatProfile;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final AppCompatTextView tvDeadbeatDetails;

  @NonNull
  public final AppCompatTextView tvDeadbeatName;

  @NonNull
  public final AppCompatTextView tvMesasge;

  /**
   * Private; every instance comes from bind, with all ten views already checked for null.
   */
  private ItemSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFacebook, @NonNull AppCompatImageView imgInstagram,
      @NonNull AppCompatImageView imgLinkedin, @NonNull AppCompatImageView imgShare,
      @NonNull AppCompatImageView imgTwitter, @NonNull CircleImageView ivDeadbeatProfile,
      @NonNull CircleImageView ivProfile, @NonNull AppCompatTextView tvDeadbeatDetails,
      @NonNull AppCompatTextView tvDeadbeatName, @NonNull AppCompatTextView tvMesasge) {
    this.rootView = rootView;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgLinkedin = imgLinkedin;
    this.imgShare = imgShare;
    this.imgTwitter = imgTwitter;
    this.ivDeadbeatProfile = ivDeadbeatProfile;
    this.ivProfile = ivProfile;
    this.tvDeadbeatDetails = tvDeadbeatDetails;
    this.tvDeadbeatName = tvDeadbeatName;
    this.tvMesasge = tvMesasge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root take layout params from parent
    // without yet becoming its child.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    // parent is marked nullable but must be non-null when attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so whichever lookup breaks out leaves its own id for the error
    // message.
    missingId: {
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

      id = R.id.imgShare;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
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

      id = R.id.ivProfile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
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

      // The field and the R.id entry share this spelling, so renaming one means renaming the
      // other.
      id = R.id.tvMesasge;
      AppCompatTextView tvMesasge = ViewBindings.findChildViewById(rootView, id);
      if (tvMesasge == null) {
        break missingId;
      }

      // The root is cast again here; its ConstraintLayout type is only checked at this point.
      return new ItemSearchBinding((ConstraintLayout) rootView, imgFacebook, imgInstagram,
          imgLinkedin, imgShare, imgTwitter, ivDeadbeatProfile, ivProfile, tvDeadbeatDetails,
          tvDeadbeatName, tvMesasge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing null was dereferenced; callers see the
    // missing child's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
