/*
 * Binds the fragment_search layout, giving typed access to a nested ConstraintLayout, a two-value
 * seek bar, an EditText, a floating action button, an image, a RecyclerView and a text view. Both
 * inflate overloads create the tree and call bind. bind looks up the seven children in the order
 * above and throws a NullPointerException naming the first id it cannot find. When all seven are
 * found, it builds the binding around the root cast to ConstraintLayout, which getRoot returns.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dranotix.deadbeat.R;
import com.mohammedalaa.seekbar.DoubleValueSeekBarView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id below the root; the root itself is held separately in rootView.
   */
  @NonNull
  public final ConstraintLayout constraintSearch;

  /**
   * Third-party DoubleValueSeekBarView. Its layout id is double_range_seekbar, while the field
   * name is camel case.
   */
  @NonNull
  public final DoubleValueSeekBarView doubleRangeSeekbar;

  /**
   * A plain android.widget.EditText, not the AppCompat variant used for text views here.
   */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FloatingActionButton fbtnAddProfile;

  @NonNull
  public final AppCompatImageView imgFacebook;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvDeadbeatDetails;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSearch,
      @NonNull DoubleValueSeekBarView doubleRangeSeekbar, @NonNull EditText edtSearch,
      @NonNull FloatingActionButton fbtnAddProfile, @NonNull AppCompatImageView imgFacebook,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvDeadbeatDetails) {
    this.rootView = rootView;
    this.constraintSearch = constraintSearch;
    this.doubleRangeSeekbar = doubleRangeSeekbar;
    this.edtSearch = edtSearch;
    this.fbtnAddProfile = fbtnAddProfile;
    this.imgFacebook = imgFacebook;
    this.recyclerView = recyclerView;
    this.tvDeadbeatDetails = tvDeadbeatDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so only when attachToParent is true and
    // a parent is given.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.constraintSearch;
      ConstraintLayout constraintSearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintSearch == null) {
        break missingId;
      }

      // The only lookup whose id name differs from its variable name. A failure here reports
      // package:id/double_range_seekbar.
      id = R.id.double_range_seekbar;
      DoubleValueSeekBarView doubleRangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (doubleRangeSeekbar == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fbtnAddProfile;
      FloatingActionButton fbtnAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (fbtnAddProfile == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      // Typed as AppCompatImageView, so the element with this id must be that class or a subclass,
      // or binding throws ClassCastException.
      AppCompatImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDeadbeatDetails;
      AppCompatTextView tvDeadbeatDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadbeatDetails == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, constraintSearch,
          doubleRangeSeekbar, edtSearch, fbtnAddProfile, imgFacebook, recyclerView,
          tvDeadbeatDetails);
    }
    // For example, if constraintSearch and double_range_seekbar exist but edtSearch does not, id
    // holds R.id.edtSearch, and the later four views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
