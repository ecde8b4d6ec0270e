/*
 * Gives the profile screen typed access to the views of the fragment_my_profile layout. These are
 * a save button, an email text view, a name field, an edit image, a circular profile image, two
 * title texts and two line views. Either inflate overload builds the tree and calls bind. bind
 * checks nine child ids in declaration order, then passes the found views and the root, cast to
 * ConstraintLayout, to the private constructor. A NullPointerException naming the first absent id
 * stops binding, so a returned instance always has all nine views.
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

public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Typed as AppCompatTextView, unlike edtUserName, which is an AppCompatEditText. The element
   * with this id must be an AppCompatTextView or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView edtUserEmail;

  @NonNull
  public final AppCompatEditText edtUserName;

  @NonNull
  public final AppCompatImageView ivEdit;

  /**
   * Third-party CircleImageView. Its lookup fails the same way if the element is an ordinary image
   * view.
   */
  @NonNull
  public final CircleImageView ivUserProfile;

  @NonNull
  public final AppCompatTextView tvEmailTitle;

  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final View viewEmailLine;

  @NonNull
  public final View viewNameLine;

  /**
   * Private, so bind is the only path to an instance and the only place the non-null contract is
   * checked.
   */
  private FragmentMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatTextView edtUserEmail,
      @NonNull AppCompatEditText edtUserName, @NonNull AppCompatImageView ivEdit,
      @NonNull CircleImageView ivUserProfile, @NonNull AppCompatTextView tvEmailTitle,
      @NonNull AppCompatTextView tvNameTitle, @NonNull View viewEmailLine,
      @NonNull View viewNameLine) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtUserEmail = edtUserEmail;
    this.edtUserName = edtUserName;
    this.ivEdit = ivEdit;
    this.ivUserProfile = ivUserProfile;
    this.tvEmailTitle = tvEmailTitle;
    this.tvNameTitle = tvNameTitle;
    this.viewEmailLine = viewEmailLine;
    this.viewNameLine = viewNameLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtUserEmail;
      // The generic lookup is cast to this local's type, so a mismatch between the layout's
      // element class and AppCompatTextView surfaces here at runtime.
      AppCompatTextView edtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtUserEmail == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      AppCompatEditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivUserProfile;
      // Checked after ivEdit; if both are absent, only ivEdit is reported, because binding stops
      // at the first null.
      CircleImageView ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      AppCompatTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      AppCompatTextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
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

      // Runs only after all nine lookups succeed. The arguments follow constructor order, which
      // matches the lookup order above.
      return new FragmentMyProfileBinding((ConstraintLayout) rootView, btnSave, edtUserEmail,
          edtUserName, ivEdit, ivUserProfile, tvEmailTitle, tvNameTitle, viewEmailLine, viewNameLine);
    }
    // For example, if every view up to tvNameTitle is found but viewEmailLine is absent, id is
    // R.id.viewEmailLine. viewNameLine is never checked, and the message names only viewEmailLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
